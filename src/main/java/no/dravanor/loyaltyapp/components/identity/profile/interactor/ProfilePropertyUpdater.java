/*
 * Sends a partial profile map with the session's bearer token on an IO thread, then makes one
 * listener callback on the main thread. A 2xx response calls onSuccess, 401 calls onUnauthorized,
 * 422 calls onValidationError with the errors parsed from the body, and any other status calls
 * onError. A failed request calls onNetworkError when the error is an IOException, and onError
 * otherwise.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves some of the member's profile properties, such as {"email": ...}.
 */
public final class ProfilePropertyUpdater {
    private final IdentityManager api;
    private final Authenticator session;
    private final Gson gson;

    public ProfilePropertyUpdater(IdentityManager api, Authenticator session, Gson gson) {
        this.api = api;
        this.session = session;
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public void update(Map<String, ?> properties, ProfilePropertyListener listener) {
        // The unchecked cast changes only the static type. The caller's map is passed on to the
        // API as it is.
        api.updateProfile(session.bearerToken(), (Map<String, Object>) properties)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse(response, listener),
                        error -> {
                            if (error instanceof IOException) {
                                listener.onNetworkError();
                            } else {
                                listener.onError();
                            }
                        });
    }

    /**
     * The status checks run in order, so a 2xx response never reaches the 401 or 422 branches.
     */
    private void onResponse(Response<Void> response, ProfilePropertyListener listener) {
        if (response.isSuccessful()) {
            listener.onSuccess();
        } else if (response.code() == 401) {
            listener.onUnauthorized();
        } else if (response.code() == 422) {
            listener.onValidationError(errors(gson, response));
        } else {
            listener.onError();
        }
    }

    /**
     * Parses an error body shaped like {"errors": [...]} into a set. A body that can't be read, a
     * body that isn't valid JSON, an empty body or a missing "errors" key each give an empty set,
     * so onValidationError can be called with no errors.
     */
    static Set<ValidationError> errors(Gson gson, Response<?> response) {
        try {
            Errors errors = gson.fromJson(response.errorBody().string(), Errors.class);
            return errors != null && errors.errors != null ? new HashSet<>(errors.errors) : new HashSet<>();
        } catch (IOException | JsonParseException e) {
            return new HashSet<>();
        }
    }

    /**
     * The Gson target binds only the body's "errors" field and ignores any others.
     */
    private static final class Errors {
        @SerializedName("errors")
        List<ValidationError> errors;
    }

    /**
     * The outcome of an update.
     */
    public interface ProfilePropertyListener {

        void onSuccess();

        void onError();

        void onValidationError(Set<ValidationError> errors);

        void onUnauthorized();

        void onNetworkError();
    }
}
