/*
 * Hands out the ContactTypeSelector by passing the config from its provider to
 * AppModule.provideIdentityService. That method returns the config's refresh token delegate.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides ContactTypeSelector from AppModule.provideIdentityService.
 */
public final class IdentityServiceModule_ProvideIdentityServiceFactory implements Factory<ContactTypeSelector> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private IdentityServiceModule_ProvideIdentityServiceFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<ContactTypeSelector> create(AppModule module, Provider<AppConfig> configProvider) {
        return new IdentityServiceModule_ProvideIdentityServiceFactory(module, configProvider);
    }

    @Override
    public ContactTypeSelector get() {
        // The config provider is read on every get. Any caching of the selector depends on the
        // config and on the provider given to create.
        return module.provideIdentityService(configProvider.get());
    }
}
