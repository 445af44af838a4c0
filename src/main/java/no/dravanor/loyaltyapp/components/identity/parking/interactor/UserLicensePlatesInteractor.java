/*
 * Fetches the signed-in member with the session's bearer token on an IO thread and reports to a
 * LoadCallback on the Android main thread. A successful response yields the plate strings, HTTP
 * 401 yields onSessionExpired, and any other status or a failed request yields onError. The plates
 * are read from the profile's "license_plate" property.
 */
package no.dravanor.loyaltyapp.components.identity.parking.interactor;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the license plates of the member's "license_plate" profile property.
 */
public final class UserLicensePlatesInteractor {
    private final IdentityManager api;
    private final Authenticator session;

    public UserLicensePlatesInteractor(IdentityManager api, Authenticator session) {
        this.api = api;
        this.session = session;
    }

    public void load(LoadCallback callback) {
        api.fetchUser(session.bearerToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        callback.onLoaded(plates(response.body()));
                    } else if (response.code() == 401) {
                        callback.onSessionExpired();
                    } else {
                        callback.onError();
                    }
                }, error -> callback.onError());
    }

    /**
     * Each element becomes text through String.valueOf, so a number keeps its digits and a null
     * element becomes "null". A missing or non-list property gives an empty list, not an error.
     */
    private static List<String> plates(UserRRO user) {
        List<String> plates = new ArrayList<>();
        Object values = user.getProfile().getProperties().get("license_plate");
        if (values instanceof List) {
            for (Object value : (List<?>) values) {
                plates.add(String.valueOf(value));
            }
        }
        return plates;
    }

    public interface LoadCallback {
        void onSessionExpired();

        void onLoaded(List<String> licensePlates);

        void onError();
    }
}
