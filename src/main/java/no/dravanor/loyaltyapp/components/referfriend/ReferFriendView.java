/*
 * Actions the screen sends to its presenter; ReferFriendPresenter implements this with
 * ReferFriendViewState as its view.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import core.shared.android.base.mvp.BasePresenter;

public interface ReferFriendView extends BasePresenter<ReferFriendViewState> {
    void onShareClicked();
    void onConsentAccepted();
    void loadIdentity();
    void restoreConsent();
    void onResume();
}
