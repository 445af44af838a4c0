package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import k.a0;
import k.c0;
import k.t;
import k.u;

/**
 * Rewrites requests to the "mobile/shopping-mall" path and sends the key in the "X-Api-Key" header
 * instead of the query string.
 */
public class MobileApiKeyInterceptor implements u {
    private final String apiKey;

    public MobileApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override public c0 intercept(u.a chain) throws IOException {
        a0 request = chain.request();
        a0.a requestBuilder = request.g();
        t.a urlBuilder = request.h().p();

        urlBuilder.b("mobile");
        urlBuilder.b("shopping-mall");

        requestBuilder.j(urlBuilder.d());
        // The header is set on the builder after the URL is replaced; both end up in the single
        // request built below.
        requestBuilder.a("X-Api-Key", apiKey);
        return chain.d(requestBuilder.b());
    }
}
