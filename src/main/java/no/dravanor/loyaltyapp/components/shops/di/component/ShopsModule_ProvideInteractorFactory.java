package no.dravanor.loyaltyapp.components.shops.di.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsInteractor;
import no.dravanor.loyaltyapp.components.shops.source.LoyaltyShopsSource;

/**
 * Supplies ShopsInteractor. The provider field names do not match their types: shopsProvider
 * yields the formatter, categoryFilterProvider the config, favouriteFilterProvider the shops
 * source.
 */
public final class ShopsModule_ProvideInteractorFactory implements Factory<ShopsInteractor> {
    private final ShopsModule module;
    private final Provider<ShopFormatter> shopsProvider;
    private final Provider<ShopConfig> categoryFilterProvider;
    private final Provider<LoyaltyShopsSource> favouriteFilterProvider;

    public ShopsModule_ProvideInteractorFactory(ShopsModule module, Provider<ShopFormatter> shopsProvider,
                                                Provider<ShopConfig> categoryFilterProvider,
                                                Provider<LoyaltyShopsSource> favouriteFilterProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
        this.categoryFilterProvider = categoryFilterProvider;
        this.favouriteFilterProvider = favouriteFilterProvider;
    }

    public static Factory<ShopsInteractor> create(ShopsModule module, Provider<ShopFormatter> shopsProvider,
                                                  Provider<ShopConfig> categoryFilterProvider,
                                                  Provider<LoyaltyShopsSource> favouriteFilterProvider) {
        return new ShopsModule_ProvideInteractorFactory(module, shopsProvider, categoryFilterProvider, favouriteFilterProvider);
    }

    @Override
    public ShopsInteractor get() {
        // Argument order must match provideShopsInteractor(formatter, config, source); the
        // providers are typed, so a swap would not compile.
        ShopsInteractor result = module.provideShopsInteractor(shopsProvider.get(), categoryFilterProvider.get(), favouriteFilterProvider.get());
        // Fails fast if the module returns null, keeping the non-null contract for consumers.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
