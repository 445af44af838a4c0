/*
 * An OkHttp interceptor that rebuilds each request it sees with the api key header and continues
 * the chain with that request.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the DMP api key with every request.
 */
public final class ApiConfig implements Interceptor {
    private final String apiKey;

    public ApiConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any X-Api-Key value already on the request instead of adding a second
        // one.
        return chain.proceed(chain.request().newBuilder().header("X-Api-Key", apiKey).build());
    }
}
