/*
 * Builds the identity navigator for the offers screens. It passes the config from its provider to
 * OffersModule.forIdentityNavigator, which asks the config's login navigator factory for a
 * navigator bound to the module's activity.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides IdentityNavigator from OffersModule.forIdentityNavigator.
 */
public final class AuthTokenModule_ForIdentityNavigatorFactory implements Factory<IdentityNavigator> {
    private final OffersModule module;
    private final Provider<AppConfig> configProvider;

    private AuthTokenModule_ForIdentityNavigatorFactory(OffersModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<IdentityNavigator> create(OffersModule module, Provider<AppConfig> configProvider) {
        return new AuthTokenModule_ForIdentityNavigatorFactory(module, configProvider);
    }

    @Override
    public IdentityNavigator get() {
        // The config provider is read on every get, and each get creates a new navigator.
        return module.forIdentityNavigator(configProvider.get());
    }
}
