/*
 * Rewrites each outgoing OkHttp request by appending the path segments mobile and shopping-mall to
 * its URL. The key from the constructor goes in an X-Api-Key header rather than a query parameter.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class MobileApiKeyInterceptor implements Interceptor {
    private final String apiKey;

    public MobileApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.addPathSegment("mobile");
        urlBuilder.addPathSegment("shopping-mall");

        requestBuilder.url(urlBuilder.build());
        // addHeader adds a value and keeps any X-Api-Key header already on the request, so both
        // would be sent.
        requestBuilder.addHeader("X-Api-Key", apiKey);
        return chain.proceed(requestBuilder.build());
    }
}
