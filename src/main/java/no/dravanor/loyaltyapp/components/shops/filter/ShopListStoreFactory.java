/*
 * Singleton Factory that builds a new ShopListStore on every get(), so two calls never return the
 * same store or filters.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import dagger.internal.Factory;

public enum ShopListStoreFactory implements Factory<ShopListStore> {
    INSTANCE;

    @Override
    public ShopListStore get() {
        return new ShopListStore();
    }

    public static Factory<ShopListStore> getInstance() {
        return INSTANCE;
    }
}
