/*
 * Adapts ShopsModule.provideShopsInteractor to a Factory. The module and three providers are
 * stored at construction. Each get() pulls a formatter, a config and a shops source and hands them
 * to the module in that order. Nothing is cached here, so each call builds a new interactor;
 * whether the pulled values are shared depends on the providers' own scoping.
 */
package no.dravanor.loyaltyapp.components.shops.di.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsInteractor;
import no.dravanor.loyaltyapp.components.shops.source.LoyaltyShopsSource;

/**
 * Supplies ShopsInteractor.
 */
public final class ShopsModule_ProvideInteractorFactory implements Factory<ShopsInteractor> {
    private final ShopsModule module;
    private final Provider<ShopFormatter> formatterProvider;
    private final Provider<ShopConfig> configProvider;
    private final Provider<LoyaltyShopsSource> shopsSourceProvider;

    public ShopsModule_ProvideInteractorFactory(ShopsModule module, Provider<ShopFormatter> formatterProvider,
                                                Provider<ShopConfig> configProvider,
                                                Provider<LoyaltyShopsSource> shopsSourceProvider) {
        this.module = module;
        this.formatterProvider = formatterProvider;
        this.configProvider = configProvider;
        this.shopsSourceProvider = shopsSourceProvider;
    }

    /**
     * Static counterpart of the constructor that returns the factory typed only as
     * Factory<ShopsInteractor>.
     */
    public static Factory<ShopsInteractor> create(ShopsModule module, Provider<ShopFormatter> formatterProvider,
                                                  Provider<ShopConfig> configProvider,
                                                  Provider<LoyaltyShopsSource> shopsSourceProvider) {
        return new ShopsModule_ProvideInteractorFactory(module, formatterProvider, configProvider, shopsSourceProvider);
    }

    @Override
    public ShopsInteractor get() {
        // The providers are queried left to right, formatter then config then source, matching the
        // parameter order of provideShopsInteractor.
        ShopsInteractor result = module.provideShopsInteractor(formatterProvider.get(), configProvider.get(), shopsSourceProvider.get());
        // A null interactor throws instead of being handed to the injection site.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
