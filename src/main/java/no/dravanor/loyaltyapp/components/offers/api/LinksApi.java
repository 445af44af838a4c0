/*
 * Retrofit interface that posts a request for an offer page link and returns the response as a
 * Single.
 */
package no.dravanor.loyaltyapp.components.offers.api;

import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.offers.api.rro.LinkRequestRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.LinkResponseRRO;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LinksApi {

    String PRODUCT_HEADER = "X-Product-Name: android";

    @Headers(PRODUCT_HEADER)
    @POST("links/offer_page/generate")
    Single<LinkResponseRRO> getOfferLink(@Body LinkRequestRRO link);


    /**
     * Holds the same header string as a static field on a nested class.
     */
    final class Companion {
        public static final String PRODUCT_HEADER = "X-Product-Name: android";
    }

}
