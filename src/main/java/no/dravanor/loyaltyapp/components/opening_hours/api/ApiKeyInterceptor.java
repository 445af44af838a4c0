package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import k.a0;
import k.c0;
import k.t;
import k.u;

/**
 * Rewrites every request to the "api/shopping_mall" path and adds the key as an "api_key" query
 * parameter.
 */
public class ApiKeyInterceptor implements u {
    private final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override public c0 intercept(u.a chain) throws IOException {
        a0 request = chain.request();
        a0.a requestBuilder = request.g();
        t.a urlBuilder = request.h().p();

        // Segments are appended in order after the existing path, so "api" must come before
        // "shopping_mall".
        urlBuilder.b("api");
        urlBuilder.b("shopping_mall");
        urlBuilder.a("api_key", apiKey);

        requestBuilder.j(urlBuilder.d());
        return chain.d(requestBuilder.b());
    }
}
