/*
 * A Dagger factory that builds a new FiltersManager on every get, using a Context taken from the
 * provider at that moment. No instance is kept here.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FiltersManagerFactory implements Factory<FiltersManager> {
    private final Provider<Context> contextProvider;

    public FiltersManagerFactory(Provider<Context> contextProvider)  {
        this.contextProvider = contextProvider;
    }

    public static Factory<FiltersManager> create(Provider<Context> contextProvider) {
        return new FiltersManagerFactory(contextProvider);
    }

    @Override
    public FiltersManager get() {
        return new FiltersManager(contextProvider.get());
    }
}
