package no.dravanor.loyaltyapp.components.opening_hours.api;

/**
 * Defers the service call so the cache decides whether the network request is made at all.
 */
final class ShoppingMallCallFactory implements n.m.d_2 {
    private final OpeningHoursService service;

    private ShoppingMallCallFactory(OpeningHoursService service) {

        this.service = service;
    }

    public static n.m.d_2 create(OpeningHoursService service) {
        return new ShoppingMallCallFactory(service);
    }

    @Override public Object call() {

        return service.getShoppingMall();
    }
}
