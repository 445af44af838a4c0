package no.dravanor.loyaltyapp.app.oauth;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Refreshes the session's tokens when the API refuses them. The callback hears onSuccess when the
 * tokens were refreshed, so the refused request can be made again; onCancel when the session has
 * expired and was ended; onError when the refresh could not be made.
 */
public final class RefreshTokenAuthenticator implements ContactTypeSelector {
    private final RefreshTokenApi api;
    private final Authenticator session;
    private final UserAgentHeader userAgentHeader;

    public RefreshTokenAuthenticator(RefreshTokenApi api, Authenticator session, UserAgentHeader userAgentHeader) {
        this.api = api;
        this.session = session;
        this.userAgentHeader = userAgentHeader;
    }

    @Override
    public void selectType(ContactTypeCallback callback) {
        // With no refresh token there is nothing to exchange. The session is ended without a
        // network call.
        String refreshToken = session.getRefreshToken();
        if (refreshToken == null) {
            expire(callback);
            return;
        }
        // The request runs on the IO scheduler. The session write and every callback happen on the
        // main thread.
        api.refresh(userAgentHeader.getValue(), refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRefreshed(response, callback), callback::onError);
    }

    /**
     * A refused or empty response ends the session. A failure to reach the server goes to onError
     * and keeps the session.
     */
    private void onRefreshed(Response<AuthenticationRRO> response, ContactTypeCallback callback) {
        if (response.isSuccessful() && response.body() != null) {
            // Tokens are stored before onSuccess, so the retried request carries the new ones.
            session.setTokens(response.body().accessToken, response.body().refreshToken);
            callback.onSuccess();
        } else {
            expire(callback);
        }
    }

    /**
     * The session is cleared before onCancel, so the listener already sees it logged out.
     */
    private void expire(ContactTypeCallback callback) {
        session.clear();
        callback.onCancel();
    }
}
