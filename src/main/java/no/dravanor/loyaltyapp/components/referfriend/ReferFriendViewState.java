/*
 * Screen operations the presenter calls: progress and loading indicators, error, empty and
 * not-found states, campaign display, consent prompt and share sheet.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

import lib.android.common.core.mvp.MvpView;

public interface ReferFriendViewState extends MvpView {
    void showLoading();

    void showError(Throwable e);

    void showEmptyState();

    void showCampaign(RafCampaignInfoRRO campaignInfo, RafCampaignLinkRRO campaignLinkRRO);

    /**
     * shouldRegister is true after a fresh load for an unregistered member and false when
     * restoring saved consent.
     */
    void showConsent(String consent, boolean shouldRegister);
    void showShareSheet();

    void showNotFound();
    void showProgress();
}
