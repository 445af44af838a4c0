/*
 * Repository for refer-a-friend requests, built on CachedRepository with a NetworkClient. Each
 * getter checks the config's session provider, builds the Bearer header from the session's
 * getMessage() value, and passes the Retrofit call as a lambda to the inherited
 * withDataSourceAvailabilityCheck. The API key and language are read from the config on every
 * call, so config changes apply from the next request.
 */
package no.dravanor.loyaltyapp.components.referfriend.api;

import rx.Observable;

import no.dravanor.loyaltyapp.components.networking2.CachedRepository;
import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

import retrofit2.Response;

public class ReferFriendManager extends CachedRepository {
    private ReferFriendApi api;
    private ReferFriendConfig config;

    public ReferFriendManager(
            NetworkClient networkClient,
            ReferFriendApi api,
            ReferFriendConfig config) {
        super(networkClient);
        this.api = api;
        this.config = config;
    }

    public Observable<Response<RafCampaignInfoRRO>> getCampaignInfo() {
        // Without session data returns Observable.just(null) and never contacts the server, as
        // getLink does.
        if (config.getSessionProvider().getData() == null) {
            // In RxJava 1, Observable.just(null) emits a single null item and then completes, so
            // subscribers must handle a null Response.
            return Observable.just(null);
        }

        // getData() is called again here rather than reused; language is the locale's language
        // code, such as en for an English locale.
        String authorizationToken = String.format(ReferFriendApi.AUTHORIZATION_HEADER_FORMAT, config.getSessionProvider().getData().getMessage());
        return withDataSourceAvailabilityCheck(() ->
            api.getCampaignInfo(config.getApiKey(), authorizationToken, config.getLocale().getLanguage()));
    }

    public Observable<Response<RafCampaignLinkRRO>> getLink() {
        // Without session data returns Observable.just(null) and never contacts the server.
        if (config.getSessionProvider().getData() == null) {
            return Observable.just(null);
        }

        String authorizationToken = String.format(ReferFriendApi.AUTHORIZATION_HEADER_FORMAT, config.getSessionProvider().getData().getMessage());
        // Uses the same header values as getCampaignInfo; only the endpoint and the response type
        // differ.
        return withDataSourceAvailabilityCheck(() ->
            api.getLink(config.getApiKey(), authorizationToken, config.getLocale().getLanguage()));
    }
}
