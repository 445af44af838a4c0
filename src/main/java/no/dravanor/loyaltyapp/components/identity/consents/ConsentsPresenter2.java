/*
 * Drives the consents screen through the event bus: selectConsent checks login and starts
 * ProfileLoader, whose progress, loaded and failed events arrive in onEvent handlers that build
 * the form from the member schema, optionally narrowed to one consent. onRequestResult validates
 * the form and hands its values to ProfileUpdater, whose completion and error events come back the
 * same way. Events reach the presenter only between attachView and detachView, which register and
 * unregister it, and each event handler checks that a view is attached before touching it. The
 * loaded consents and the built form are kept in fields for saveConsents and the submit path.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.tracking.events.Analytics;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.FormElements;
import no.dravanor.loyaltyapp.components.identity.FormErrors;
import no.dravanor.loyaltyapp.components.identity.LoginTextWatcher;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.form.FormFactory;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileUpdater;
import no.dravanor.loyaltyapp.components.identity.validation.DisplayError;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationErrorMapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Presenter of the consents screen.
 */
public class ConsentsPresenter2 extends BasePresenter<ConsentsView> {

    private Analytics analytics;
    private ProfileLoader profileLoader;
    private EventBus eventBus;
    private ProfileStorage profileCache;
    private Authenticator authenticator;
    private FormFactory formFactory;
    private ProfileUpdater profileUpdater;
    private ValidationErrorMapper errorMapper;

    /**
     * Key of the single consent to show; null shows every consent in the schema.
     */
    private String consentId;

    private MemberSchemaRRO memberSchema;

    /**
     * Built by formFactory on a successful load; null before that or when the factory returns
     * null.
     */
    LoginTextWatcher<ProfilePersonalDetails> profileForm;

    /**
     * The full set of user consents from the last load, not the filtered map given to the schema.
     */
    private UserConsentsRRO consents;

    public ConsentsPresenter2(Analytics identityAnalytics,
        ProfileLoader profileLoader,
        EventBus eventBus,
        ProfileStorage profileCache,
        Authenticator authenticator,
        FormFactory formFactory,
        ProfileUpdater profileUpdater, ValidationErrorMapper errorMapper) {
        this.analytics = identityAnalytics;
        this.profileLoader = profileLoader;
        this.eventBus = eventBus;
        this.profileCache = profileCache;
        this.authenticator = authenticator;
        this.formFactory = formFactory;
        this.profileUpdater = profileUpdater;
        this.errorMapper = errorMapper;
    }

    private void loadProfile(MemberSchemaRRO memberSchemaRRO) {
        formFactory.reset();
        try {
            profileForm = formFactory.create(memberSchemaRRO);
            // When the factory yields null nothing is shown, but progress is still hidden below.
            if(profileForm != null){
                getView().showProfile(profileForm);
            }

        } catch (IOException e) {
            getView().showError(e, false);
        } catch (JSONException e) {
            getView().showError(e, false);
        }
        // Reached after success and after either caught exception, so the spinner is cleared on
        // all three paths.
        getView().hideProgress();
    }

    @Override
    public void attachView(ConsentsView view) {
        super.attachView(view);
        // Registering starts delivery to the @Subscribe handlers below; greenrobot EventBus
        // rejects a second register of the same object, so each attach must be paired with
        // detachView before attaching again.
        eventBus.register(this);
    }

    /**
     * Select consent.
     *
     * @param consentId Consent id.
     */
    public void selectConsent(String consentId) {

        // Without a view the call is ignored and no load starts.
        if (!isViewAttached()) {
            return;
        }

        if (authenticator.getToken() == null) {
            getView().showLoginRequired();
            return;
        }

        // Submit stays disabled while the load runs; the outcome arrives as a ProfileLoader event.
        getView().setSubmitEnabled(false);

        // Stored before load() so the ProfileLoadedEvent handler can narrow the schema to this
        // consent.
        this.consentId = consentId;

        profileLoader.load();
    }

    public void close() {
        getView().close();
    }

    private HashMap<String, Object> toFormData(FormElements loginFormElements) {
        return  profileForm.collectValues(loginFormElements);
    }


    /**
     * Applies the form values to the loaded consents.
     *
     * @param loginFormElements Login form elements.
     */
    public void saveConsents(FormElements loginFormElements) {
        // Requires a profile already loaded, since profileForm and consents are set only by a
        // successful load.
        profileForm.applyConsents(loginFormElements, consents);
    }

    /**
     * Submits the form when it is valid, otherwise shows its error message.
     *
     * @param formElements
     */
    public void onRequestResult(FormElements formElements) {

        // Values are refreshed before validation so isValid reflects the current input.
        formElements.updateValues();
        formElements.validate();

        if (formElements.isValid()) {
            getView().setSubmitEnabled(false);
            // The first update argument is null; results arrive as the ProfileUpdater events
            // handled below.
            profileUpdater.update(null, toFormData(formElements));

        } else {
            if (isViewAttached()) {
                FormErrors errorElements = formElements.getErrors();
                // Only the combined message from getErrors is shown here; per-field errors from
                // UpdateErrorsEvent go through showErrors instead.
                getView().hideProgress();
                getView().showMessage(errorElements.getMessage());
            }
        }
    }

    // Returns a map holding only the given consent, or null when it is missing.
    private LinkedHashMap<String, Object> filterConsent(UserConsentsRRO consentsRRO, String consentId) {
        // Example: consents {email_marketing=true, sms_marketing=false} with consentId
        // sms_marketing yields {sms_marketing=false}, while other_key yields null. The scan stops
        // at the first match.
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        for (Map.Entry<String, Object> entry : consentsRRO.getConsents().entrySet()) {
            if (entry.getKey().equals(consentId)) {
                result.put(entry.getKey(), entry.getValue());
                return result;
            }
        }

        return null;
    }

    /**
     * MAIN thread mode delivers these events on the Android main thread, so the view calls in
     * every handler run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProgressEvent progressEvent) {
        if(isViewAttached()) {
            getView().showProgress(progressEvent.message, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProfileLoadedEvent profileEvent) {
        if (!isViewAttached()) {
            return;
        }

        ProfilePersonalDetails personalDetails = profileEvent.userProfile.getProfile().getPersonalDetails();

        // Narrowing replaces the schema's consents, so the form built below shows only that one
        // consent.
        if (consentId != null) {
            LinkedHashMap<String, Object> consentsResult = filterConsent(profileEvent.userProfile.getConsents(), consentId);
            if(consentsResult == null) {
                // On a missing consent no form is built, and the stored schema and consents keep
                // their earlier values.
                getView().showNotFound();
                return;
            } else {
                profileEvent.schema.setConsents(consentsResult);
            }
        }

        memberSchema = profileEvent.schema;
        // The unfiltered consents are stored even when the schema was narrowed, so saveConsents
        // receives the full set.
        consents = profileEvent.userProfile.getConsents();
        loadProfile(memberSchema);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProfileLoadFailedEvent errorEvent) {
        if (isViewAttached()) {
            getView().showError();
        }
        // The cache is cleared even when no view is attached.
        profileCache.clear();
    }

    @Override
    public void detachView(boolean release) {
        super.detachView(release);
        // Unregistering after super.detachView stops all further event delivery to this presenter.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdater.ProgressEvent profileEvent) {
        if (isViewAttached()) {
            getView().showProgress(profileEvent.message, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdater.UpdateCompletedEvent profileEvent) {
        if (isViewAttached()) {
            // Analytics is recorded only when a view is attached to receive the completion.
            analytics.updateProfile();
            getView().onUpdateComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdater.UpdateErrorsEvent profileValidationErrorEvent) {
        if (isViewAttached()) {
            getView().hideProgress();
            showErrors(profileValidationErrorEvent.errors);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdater.PropertyUpdatedEvent error) {
        if (isViewAttached()) {
            getView().showError();
        }
        // Handled like a load failure: a generic error plus a cleared cache, the cache being
        // cleared with or without a view.
        profileCache.clear();
    }

    private void showErrors(Set<ValidationError> errors) {
        if (isViewAttached()) {
            for(DisplayError error : errorMapper.toValidationErrors(errors)) {
                // FIELD_ERROR entries go to the named field; every other display type is shown as
                // a screen-level message resource.
                if (error.displayType == DisplayError.ErrorDisplayType.FIELD_ERROR) {
                    getView().showFieldError(error.fieldName, error.messageId);
                } else {
                    getView().showErrorRes(error.messageId);
                }
            }
        }
    }
}
