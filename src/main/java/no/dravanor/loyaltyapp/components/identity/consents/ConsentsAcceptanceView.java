/*
 * Display and navigation operations the consent acceptance screen offers its presenter: loading
 * state, pager contents and page, the consent dialog, connection errors and completion.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import lib.android.common.core.mvp.MvpView;
import java.util.List;

public interface ConsentsAcceptanceView extends MvpView {

    void showLoading();

    void hideLoading();

    void showConsents(List<Consent> consents);

    void onAccepted();

    void showConsentDialog(String consentId, int page);

    void showConnectionError();

    void setPage(int pageNumber);

    void navigateAfterAccept();

}
