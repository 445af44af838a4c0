/*
 * Operations the dialog presenter calls to show progress or close.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

public interface ConsentDialogView  {

    void showLoading();

    public void dismissWithoutSaving();

    public void dismissAndSave();
}
