/*
 * Adds headers to each outgoing OkHttp request before passing it on down the chain.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the api key with each request, and the member's token when a member is signed in.
 */
public final class LoyaltyApiInterceptor implements Interceptor {
    private final ShopConfig config;

    public LoyaltyApiInterceptor(ShopConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any value the request already had under that name.
        Request.Builder request = chain.request().newBuilder().header("X-Api-Key", config.getApiKey());
        // The session is read per request, so a sign-in or sign-out applies from the next call on;
        // with no session only the api key is sent.
        IdentityInfo session = config.getSessionProvider().getData();
        if (session != null) {
            request.header("Authorization", "Bearer " + session.getMessage());
        }
        return chain.proceed(request.build());
    }
}
