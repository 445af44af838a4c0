package no.dravanor.loyaltyapp.components.identity.consents;

import java.util.List;

/**
 * Contract the acceptance presenter drives: loading state, consent pages, paging and the final
 * result.
 */
public interface ConsentsAcceptanceView extends j.a.a.a.d.e_2 {

    void showLoading();

    void hideLoading();

    void showConsents(List<Consent> consents);

    void onAccepted();

    void showConsentDialog(String consentId, int page);

    void showConnectionError();

    void setPage(int pageNumber);

    void navigateAfterAccept();

}
