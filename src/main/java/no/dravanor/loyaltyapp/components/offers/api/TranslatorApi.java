/*
 * Retrofit interface that fetches offer translations for the language code sent as the language
 * query parameter.
 */
package no.dravanor.loyaltyapp.components.offers.api;

import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.offers.api.rro.OffersTranslationsRRO;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TranslatorApi {

    String PRODUCT_HEADER = "X-Product-Name: android";
    /**
     * Only a header name, unlike PRODUCT_HEADER, which carries both name and value.
     */
    String X_READONLY_TOKEN = "X-Readonly-Token";

    @GET("translations")
    @Headers({ PRODUCT_HEADER })
    Single<OffersTranslationsRRO> getTranslations(@Query("language") String languageCode);


    /**
     * Mirrors both constants as static fields on a nested class.
     */
    final class Companion {
        public static final String PRODUCT_HEADER = "X-Product-Name: android";
        public static final String X_READONLY_TOKEN = "X-Readonly-Token";
    }

}
