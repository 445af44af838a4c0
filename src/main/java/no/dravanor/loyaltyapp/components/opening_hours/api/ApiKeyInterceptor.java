/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. Its URL gains the path
 * segments api and shopping_mall after the existing path, plus an api_key query parameter holding
 * the key given at construction.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class ApiKeyInterceptor implements Interceptor {
    private final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.addPathSegment("api");
        urlBuilder.addPathSegment("shopping_mall");
        // The key travels in the query string, so it is part of the full request URL.
        urlBuilder.addQueryParameter("api_key", apiKey);

        requestBuilder.url(urlBuilder.build());
        return chain.proceed(requestBuilder.build());
    }
}
