/*
 * Sends the request that sends a verification SMS or the one that checks its token, and reports
 * the outcome through VerificationSmsCallback on the main thread. Both public methods pass the
 * session's bearer token and hand their request to handle, so they share one outcome mapping.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the API to send the member an SMS that verifies their number, and verifies the number with
 * the SMS's token.
 */
public final class VerificationSmsInteractor {
    private final IdentityManager api;
    private final Authenticator session;

    public VerificationSmsInteractor(IdentityManager api, Authenticator session) {
        this.api = api;
        this.session = session;
    }

    public void sendVerificationSms(String msisdn, VerificationSmsCallback callback) {
        handle(api.sendVerificationSms(session.bearerToken(), msisdn), callback);
    }

    /**
     * Verifies the number with the token that the SMS's link carries.
     */
    public void verify(String msisdn, String token, VerificationSmsCallback callback) {
        handle(api.verifyMsisdn(session.bearerToken(), msisdn, token), callback);
    }

    /**
     * A successful response calls onSuccess and a 401 calls onLogout. Any other status calls
     * onError with an HttpException built from the response. A failure before any response
     * arrives, such as an IOException, goes to onError as thrown.
     */
    private void handle(Observable<Response<Void>> request, VerificationSmsCallback callback) {
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else if (response.code() == 401) {
                        callback.onLogout();
                    } else {
                        callback.onError(new HttpException(response));
                    }
                }, callback::onError);
    }
}
