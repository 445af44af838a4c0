/*
 * Callbacks through which the consent dialog reports cancel, failure or a successful save.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

public interface ConsentDialogListener {

    void onConsentDialogCancelled();

    void onConsentNotSaved();

    void onConsentSaved(final String consentKey, final int pageIndex);
}
