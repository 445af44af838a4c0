/*
 * Turns AppModule.provideUserSession into a Dagger Factory whose product is an IdentityLoader.
 * create stores the module and an AppConfig provider. Each get() resolves the config and passes it
 * to provideUserSession.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides IdentityLoader from AppModule.provideUserSession.
 */
public final class UserSessionModule_ProvideUserSessionFactory implements Factory<IdentityLoader> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private UserSessionModule_ProvideUserSessionFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<IdentityLoader> create(AppModule module, Provider<AppConfig> configProvider) {
        return new UserSessionModule_ProvideUserSessionFactory(module, configProvider);
    }

    @Override
    public IdentityLoader get() {
        // No result is kept, so each request for an IdentityLoader calls provideUserSession again.
        return module.provideUserSession(configProvider.get());
    }
}
