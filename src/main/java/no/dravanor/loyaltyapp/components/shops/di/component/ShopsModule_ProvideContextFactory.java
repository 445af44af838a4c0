/*
 * Wraps ShopsModule.provideShopsApi as a Factory. Each get() asks the context provider for a
 * Context, builds a new LoyaltyShopsSource through the module and rejects a null result. Nothing
 * is cached, so every call yields a fresh source.
 */
package no.dravanor.loyaltyapp.components.shops.di.component;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.source.LoyaltyShopsSource;

public final class ShopsModule_ProvideContextFactory implements Factory<LoyaltyShopsSource> {
    private final ShopsModule module;
    private final Provider<Context> contextProvider;

    public ShopsModule_ProvideContextFactory(ShopsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<LoyaltyShopsSource> create(ShopsModule module, Provider<Context> contextProvider) {
        return new ShopsModule_ProvideContextFactory(module, contextProvider);
    }

    @Override
    public LoyaltyShopsSource get() {
        LoyaltyShopsSource result = module.provideShopsApi(contextProvider.get());
        // A null from the module method becomes a NullPointerException here, so the failure
        // surfaces at injection rather than later inside a user of the source.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
