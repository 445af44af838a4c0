/*
 * Builds the sharing side of the refer-friend feature. One method makes a CampaignFetcher,
 * implemented by CampaignLoader over a ReferFriendManager and the config's refresh-token delegate.
 * The other makes a ShareLinkPresenter that reports through the config's analytics. The module
 * holds no state, so each call creates a new object.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignLoader;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkPresenter;
import no.dravanor.loyaltyapp.components.referfriend.sharelink.ShareLinkPresenterImpl;

public class ReferFriendSharingModule {

    public CampaignFetcher provideRepository(ReferFriendManager manager, ReferFriendConfig config) {
        return new CampaignLoader(manager, config.getRefreshTokenDelegate());
    }

    public ShareLinkPresenter provideShareLinkHelper(ReferFriendConfig config) {
        return new ShareLinkPresenterImpl(config.getAnalytics());
    }

}
