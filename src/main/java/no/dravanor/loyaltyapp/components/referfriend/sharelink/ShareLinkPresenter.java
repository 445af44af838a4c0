/*
 * Presenter contract for the share-link screen: it takes in loaded campaign info and link and
 * handles the copy and share taps.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;
import core.shared.android.base.mvp.BasePresenter;

public interface ShareLinkPresenter extends BasePresenter<ShareLinkView> {

    void onInfoLoaded(RafCampaignInfoRRO info);

    void onLinkLoaded(RafCampaignLinkRRO link);

    void onCopyClicked();

    void onShareClicked();
}
