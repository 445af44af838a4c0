/*
 * Actions the share-link presenter asks its screen to carry out: show the campaign text, copy the
 * link, or share it.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import lib.android.common.core.mvp.MvpView;

public interface ShareLinkView extends MvpView {

    void showCampaignInfo(final RafCampaignInfoRRO info);

    void copyLink(final String link);

    void shareLink(final String link);
}
