/*
 * Serves mall opening hours through the shared caching base class. Each repository owns one
 * ResponseCache, created once in the constructor. getOpeningHours hands that cache and a call
 * factory to withCache, and clearCache empties the same cache.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import no.dravanor.loyaltyapp.components.networking2.CachedRepository;
import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.networking2.ResponseCache;
import no.dravanor.loyaltyapp.components.opening_hours.api.response.MallHoursResponse;

public class OpeningHoursRepository extends CachedRepository {

    private final OpeningHoursService service;
    private final ResponseCache<MallHoursResponse> cache;

    public OpeningHoursRepository(NetworkClient networkClient, OpeningHoursService service) {
        super(networkClient);
        this.service = service;
        this.cache = this.createCache();
    }

    public rx.Observable<MallHoursResponse> getOpeningHours() {
        // The service call is wrapped in a factory, so no request observable exists until
        // withCache calls it.
        return this.withCache(this.cache, ShoppingMallCallFactory.create(this.service));
    }

    public void clearCache() {
        this.cache.clear();
    }
}
