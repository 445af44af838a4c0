package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsOrderer;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in member and the member schema, with its consents in the schema's order,
 * and posts the result on the event bus.
 */
public final class ProfileLoader {
    private final IdentityManager api;
    private final Authenticator session;
    private final EventBus eventBus;

    public ProfileLoader(IdentityManager api, Authenticator session, EventBus eventBus) {
        this.api = api;
        this.session = session;
        this.eventBus = eventBus;
    }

    public void load() {
        // Posted synchronously on the caller's thread before the requests start. The outcome event
        // follows on the main thread.
        eventBus.post(new ProgressEvent());
        // Both responses must be 2xx. A non-2xx response from either gives null here, which posts
        // ProfileLoadFailedEvent, as any thrown error does.
        Observable.zip(api.fetchUser(session.bearerToken()), api.getClientId(), (user, schema) ->
                user.isSuccessful() && schema.isSuccessful() ? new ProfileLoadedEvent(ordered(schema.body()), user.body()) : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> eventBus.post(loaded != null ? loaded : new ProfileLoadFailedEvent()),
                        error -> eventBus.post(new ProfileLoadFailedEvent()));
    }

    /**
     * Ends the member's membership.
     */
    public Observable<Response<Void>> endMembership() {
        // No schedulers are set here, so the caller subscribes and chooses the threads.
        return api.endMembership(session.bearerToken());
    }

    /** The schema's consents in the schema's order. */
    private static MemberSchemaRRO ordered(MemberSchemaRRO schema) {
        // Returns the same schema instance it was given.
        new ConsentsOrderer().orderConsents(schema);
        return schema;
    }

    public static final class ProfileLoadedEvent {
        public final MemberSchemaRRO schema;
        public final UserRRO userProfile;

        ProfileLoadedEvent(MemberSchemaRRO schema, UserRRO userProfile) {
            this.schema = schema;
            this.userProfile = userProfile;
        }
    }

    public static final class ProfileLoadFailedEvent {
    }

    /** The load started; there is no message to show with it. */
    public static final class ProgressEvent {
        public final String message = null;
    }

    /**
     * The member's consents changed elsewhere.
     */
    public static final class ConsentChangedEvent {
    }
}
