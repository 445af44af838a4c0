/*
 * Saves the value behind one marketing consent: saveConsent maps the consent key to either an
 * e-mail or an msisdn update, checks the input and sends a one-entry map to ProfilePropertyUpdater
 * with itself as listener. The entry being sent is kept in pendingEntry; onSuccess copies it into
 * the authenticator and tells the view to dismiss and save, while the error, validation,
 * unauthorized and network callbacks only dismiss without saving. The view is set by attachView
 * and cleared by detachView, and every view call checks it for null, so results arriving after
 * detach change only the authenticator.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater.ProfilePropertyListener;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError;
import no.dravanor.loyaltyapp.components.identity.validator.EmailValidator;

public final class ConsentDialogPresenterImpl implements ConsentDialogPresenter,
    ProfilePropertyListener {
    /**
     * Property name and value of the update in flight; null when none, and left in place after a
     * failure until the next save replaces it.
     */
    private Pair<String, String> pendingEntry;
    private ConsentDialogView view;
    private final EmailValidator emailValidator;
    private final ProfilePropertyUpdater updateInteractor;
    private final Authenticator authenticator;


    /**
     * Detaches the current view.
     */
    @Override
    public void detachView() {
        this.view = null;
    }


    /**
     * Called when the profile property was updated.
     */
    @Override
    public void onSuccess() {
        // The authenticator is updated before the view check, so this happens even if the dialog
        // was detached meanwhile.
        this.sendPendingUpdate();
        ConsentDialogView consentDialogView = this.view;
        if (consentDialogView != null) {
            consentDialogView.dismissAndSave();
        }
    }

    /**
     * Called when the update of the user data failed due to some error.
     */
    @Override
    public void onError() {
        ConsentDialogView consentDialogView = this.view;
        if (consentDialogView != null) {
            consentDialogView.dismissWithoutSaving();
        }
    }

    // Stores the saved e-mail or phone number in the authenticator.
    private final void sendPendingUpdate() {
        Pair<String, String> entry = this.pendingEntry;
        if (entry != null) {
            String key = entry.getFirst();
            // Only the "email" and "msisdn" keys are copied.
            switch(key) {
                case "email":
                    this.authenticator.setEmail(entry.getSecond());
                    break;
                case "msisdn":
                    this.authenticator.setMsisdn(entry.getSecond());
            }
        }

        // Cleared after copying, so a later onSuccess with no new save finds null and copies
        // nothing.
        this.pendingEntry = null;
    }

    private final void updateEmail(String value) {
        // An invalid address dismisses at once without calling the updater.
        if (this.emailValidator.isValid(value)) {
            this.pendingEntry = TuplesKt.to("email", value);
            Pair<String, String> entry = this.pendingEntry;
            if (entry != null) {
                updateInteractor.update(MapsKt.mapOf(entry), this);
            }
        } else {
            ConsentDialogView consentDialogView = this.view;
            if (consentDialogView != null) {
                consentDialogView.dismissWithoutSaving();
            }
        }

    }

    private final void updateMsisdn(String value) {
        // isBlank treats an empty or whitespace-only value such as "  " as missing, which
        // dismisses without calling the updater.
        if (!StringsKt.isBlank(value)) {
            this.pendingEntry = TuplesKt.to("msisdn", value);
            Pair<String, String> entry = this.pendingEntry;
            if (entry != null) {
                updateInteractor.update(MapsKt.mapOf(entry), this);
            }
        } else {
            ConsentDialogView consentDialogView = this.view;
            if (consentDialogView != null) {
                consentDialogView.dismissWithoutSaving();
            }
        }

    }

    /**
     * Attaches the view.
     */
    @Override
    public void attachView(ConsentDialogView consentDialogView) {
        this.view =  consentDialogView;
    }

    @Override
    public void onValidationError(Set<ValidationError> errorList) {
        if (this.view != null) {
            view.dismissWithoutSaving();
        }

    }

    /**
     * Saves the new value of the given consent.
     *
     * @param consentId Consent id
     * @param value     New value
     */
    @Override
    public void saveConsent(String consentId, String value) {
        ConsentDialogView consentDialogView = this.view;
        if (consentDialogView != null) {
            // Loading is shown before the key is checked.
            consentDialogView.showLoading();
        }

        // Example: "email_marketing" gives 1 and goes to updateEmail, "sms_marketing" gives 0 and
        // goes to updateMsisdn, and any other key stays -1 so nothing is sent.
        byte consentType = -1;
        switch(consentId) {
            case "email_marketing":
                consentType = 1;
                break;
            case "sms_marketing":
                consentType = 0;
        }

        switch(consentType) {
            case 0:
                this.updateMsisdn(value);
                break;
            case 1:
                this.updateEmail(value);
            default:
        }
    }

    @Override
    public void onUnauthorized() {
        if (this.view != null) {
            view.dismissWithoutSaving();
        }

    }

    @Override
    public void onNetworkError() {
        if (this.view != null) {
            view.dismissWithoutSaving();
        }

    }

    public ConsentDialogPresenterImpl(EmailValidator emailValidator,
                                      ProfilePropertyUpdater updateProfilePropertyPartiallyInteractor,
                                      Authenticator authenticator) {
        this.emailValidator = emailValidator;
        this.updateInteractor = updateProfilePropertyPartiallyInteractor;
        this.authenticator = authenticator;
    }
}
