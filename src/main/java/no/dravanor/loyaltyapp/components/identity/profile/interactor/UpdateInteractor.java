/*
 * Sends one profile property's values to the identity API and reports the result as one of four
 * sticky EventBus events. update gathers each ProfileField's value in list order and sends them
 * under the property name with the session's bearer token on the io scheduler. It posts the
 * outcome on the main thread. Because postSticky keeps the latest event of each class, a screen
 * that registers after the request ends still receives it until that sticky event is removed.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.profile.model.ProfileField;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves the values of one profile property, and posts the outcome on the event bus as a sticky
 * event.
 */
public final class UpdateInteractor {
    private final IdentityManager api;
    private final Authenticator session;
    private final EventBus eventBus;

    public UpdateInteractor(IdentityManager api, Authenticator session, EventBus eventBus) {
        this.api = api;
        this.session = session;
        this.eventBus = eventBus;
    }

    public void update(String field, List<ProfileField> fields) {
        // For fields holding the values "a" and "b", the body is a single entry mapping field to
        // ["a", "b"]; an empty list sends an empty list.
        List<String> values = new ArrayList<>();
        for (ProfileField profileField : fields) {
            values.add(profileField.getValue());
        }
        api.updateProfile(session.bearerToken(), Collections.singletonMap(field, values))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        eventBus.postSticky(new Succeeded(fields));
                    } else if (response.code() == 401) {
                        eventBus.postSticky(new SessionExpired());
                    } else {
                        eventBus.postSticky(new Failed());
                    }
                }, error -> eventBus.postSticky(error instanceof IOException ? new Error() : new Failed()));
    }

    /** The server refused the values. */
    public static final class Failed {
    }

    /** The server could not be reached. */
    public static final class Error {
    }

    public static final class Succeeded {
        private final Collection<ProfileField> fields;

        Succeeded(Collection<ProfileField> fields) {
            this.fields = fields;
        }

        public Collection<ProfileField> getFields() {
            return fields;
        }
    }

    public static final class SessionExpired {
    }
}
