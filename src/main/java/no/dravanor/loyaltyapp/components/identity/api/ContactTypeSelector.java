/*
 * Asks for a contact type asynchronously and reports completion, cancellation or a failure through
 * a callback.
 */
package no.dravanor.loyaltyapp.components.identity.api;

public interface ContactTypeSelector {
    interface ContactTypeCallback {
        void onSuccess();
        void onCancel();

        void onError(Throwable e);
    }

    void selectType(ContactTypeCallback callback);
}
