package no.dravanor.loyaltyapp.components.referfriend;

import loyalty.core.common.base.mvp.MvpView;

/**
 * Actions the screen forwards to its presenter.
 */
public interface ReferFriendView extends MvpView<ReferFriendViewState> {
    void onShareClicked();
    void onConsentAccepted();
    void loadIdentity();
    void restoreConsent();
    void onResume();
}
