package no.dravanor.loyaltyapp.components.networking2;

import rx.Observable;
import rx.functions.Func0;

/**
 * A repository whose requests fail with a NetworkException when the device is offline, and whose
 * responses can be kept in a cache.
 */
public abstract class CachedRepository {
    private final NetworkClient networkClient;

    protected CachedRepository(NetworkClient networkClient) {
        this.networkClient = networkClient;
    }

    /**
     * @return the request made when subscribed, or a NetworkException when the device is offline
     */
    protected <T> Observable<T> withDataSourceAvailabilityCheck(Func0<Observable<T>> request) {
        // Deferred so connectivity is checked at each subscription, not when the Observable is
        // built.
        return Observable.defer(() -> networkClient.isNetworkAvailable()
                ? request.call() : Observable.<T>error(new NetworkException()));
    }

    protected <T> ResponseCache<T> createCache() {
        return new ResponseCache<>();
    }

    /**
     * @return the cached response, or the request's response, which is then cached
     */
    protected <T> Observable<T> withCache(ResponseCache<T> cache, Func0<Observable<T>> request) {
        // A null in the cache means no response yet; a failed request leaves it empty, so the next
        // subscription asks again.
        return Observable.defer(() -> cache.get() != null ? Observable.just(cache.get())
                : withDataSourceAvailabilityCheck(request).doOnNext(cache::put));
    }
}
