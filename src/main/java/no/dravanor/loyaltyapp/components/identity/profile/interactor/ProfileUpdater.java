package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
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
        api.updateConsents(session.bearerToken(), consents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> eventBus.post(response.isSuccessful() ? new UpdateCompletedEvent() : new UpdateErrorsEvent()),
                        error -> eventBus.post(error instanceof IOException ? new PropertyUpdatedEvent() : new UpdateErrorsEvent()));
    }

    /** The update was refused. */
    public static final class UpdateErrorsEvent {
    }

    /** The update did not reach the server. */
    public static final class PropertyUpdatedEvent {
    }

    public static final class UpdateCompletedEvent {
    }
}
