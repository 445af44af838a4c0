/*
 * Retrofit interface for the two refer-a-friend GET endpoints, campaign info and campaign link.
 * Both send the same static product header and take the API key, Authorization and language as
 * per-call headers. Results come as rx Observables of the full Retrofit Response, so callers can
 * read status codes such as the ones named here.
 */
package no.dravanor.loyaltyapp.components.referfriend.api;

import rx.Observable;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface ReferFriendApi {
    int HTTP_STATUS_MEMBER_NOT_AUTHORIZED = 460;
    int HTTP_STATUS_NO_CAMPAIGN = 404;

    @Headers(PRODUCT_HEADER)
    @GET("mobile/raf-campaign")
    Observable<Response<RafCampaignInfoRRO>> getCampaignInfo(
            @Header(X_API_KEY) String apiKey,
            @Header(X_AUTHORIZATION) String authorizationToken,
            @Header(X_LANGUAGE) String lang);

    @Headers(PRODUCT_HEADER)
    @GET("mobile/raf-campaign/link")
    Observable<Response<RafCampaignLinkRRO>> getLink(
            @Header(X_API_KEY) String apiKey,
            @Header(X_AUTHORIZATION) String authorizationToken,
            @Header(X_LANGUAGE) String lang);

    /**
     * ReferFriendManager fills this with the session's getMessage() value, e.g. abc gives Bearer
     * abc.
     */
    String AUTHORIZATION_HEADER_FORMAT = "Bearer %s";
    String PRODUCT_HEADER = "X-Product-Name: android";

    String X_API_KEY = "X-Api-Key";
    String X_AUTHORIZATION = "Authorization";
    String X_LANGUAGE = "X-Language";
}
