/*
 * Adapts the service into a raw Func0 whose call() creates a new getShoppingMall observable each
 * time; the repository passes it to withCache.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import rx.functions.Func0;

final class ShoppingMallCallFactory implements Func0 {
    private final OpeningHoursService service;

    private ShoppingMallCallFactory(OpeningHoursService service) {

        this.service = service;
    }

    public static Func0 create(OpeningHoursService service) {
        return new ShoppingMallCallFactory(service);
    }

    /**
     * The return is untyped, so callers receive Object and must cast it to the Observable.
     */
    @Override public Object call() {

        return service.getShoppingMall();
    }
}
