package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves the member's answers to consents, such as {"terms": {"status": true}}, and posts the
 * outcome on the event bus.
 */
public final class ProfileUpdater {
    private final IdentityManager api;
    private final Authenticator session;
    private final EventBus eventBus;

    public ProfileUpdater(IdentityManager api, Authenticator session, EventBus eventBus) {
        this.api = api;
        this.session = session;
        this.eventBus = eventBus;
    }

    /**
     * @param personalDetails not used by the consents; null
     */
    public void update(Object personalDetails, Map<String, Object> consents) {
        // Posted synchronously before the request. The outcome event follows on the main thread.
        eventBus.post(new ProgressEvent());
        // Only consents are sent. Any non-2xx status, 401 included, posts UpdateErrorsEvent with
        // the parsed errors, or an empty set. An IOException posts PropertyUpdatedEvent, and other
        // errors post UpdateErrorsEvent with no errors.
        api.updateConsents(session.bearerToken(), consents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> eventBus.post(response.isSuccessful() ? new UpdateCompletedEvent()
                                : new UpdateErrorsEvent(ProfilePropertyUpdater.errors(new Gson(), response))),
                        error -> eventBus.post(error instanceof IOException ? new PropertyUpdatedEvent() : new UpdateErrorsEvent(new HashSet<>())));
    }

    /** The update was refused, for the validation errors given, if any. */
    public static final class UpdateErrorsEvent {
        /**
         * Never null here. It is empty when the body held no errors or when no response came back.
         */
        public final Set<ValidationError> errors;

        UpdateErrorsEvent(Set<ValidationError> errors) {
            this.errors = errors;
        }
    }

    /** The update did not reach the server. */
    public static final class PropertyUpdatedEvent {
    }

    /**
     * The server answered with a 2xx status.
     */
    public static final class UpdateCompletedEvent {
    }

    /** The update started; there is no message to show with it. */
    public static final class ProgressEvent {
        public final String message = null;
    }
}
