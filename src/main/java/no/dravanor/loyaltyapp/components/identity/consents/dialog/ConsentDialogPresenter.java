/*
 * Contract for the consent dialog presenter: attach or detach its view and save one value.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

public interface ConsentDialogPresenter  {

    void detachView();

    void attachView(ConsentDialogView view);

    void saveConsent(String consentId, String value);

}
