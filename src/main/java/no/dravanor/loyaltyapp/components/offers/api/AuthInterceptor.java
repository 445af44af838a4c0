/*
 * OkHttp interceptor that rebuilds each outgoing request with client-authorization and user-agent
 * headers taken from AppConfig. It adds an Authorization header when a session is present.
 */
package no.dravanor.loyaltyapp.components.offers.api;

import no.dravanor.loyaltyapp.components.offers.AppConfig;

import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    private final AppConfig config;

    public AuthInterceptor(AppConfig config) {
        this.config = config;
    }

    public final AppConfig getConfig() {
        return config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        builder.addHeader("X-Client-Authorization", config.getClientAuthToken());
        builder.addHeader("X-User-Agent", config.getUserAgent());

        // The session is read on every request, so a login or logout applies to the next call.
        // With no session the request goes out without Authorization.
        IdentityInfo identityInfo = config.getSessionProvider().getData();
        if (identityInfo != null) {
            // The value from getMessage() is sent after the Bearer prefix.
            builder.addHeader("Authorization", "Bearer " + identityInfo.getMessage());
        }

        return chain.proceed(builder.build());
    }
}
