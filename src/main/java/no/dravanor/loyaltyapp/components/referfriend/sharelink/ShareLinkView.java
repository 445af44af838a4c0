package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import shared.app.core.base.mvp.BaseView;

/**
 * Screen operations the share-link presenter drives.
 */
public interface ShareLinkView extends BaseView {

    void showCampaignInfo(final RafCampaignInfoRRO info);

    void copyLink(final String link);

    void shareLink(final String link);
}
