/*
 * Hands out the PostLogoutOperation by passing the config from its provider to
 * AppModule.provideIdentityState. That method returns the config's post-logout operation
 * unchanged.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides PostLogoutOperation from AppModule.provideIdentityState.
 */
public final class IdentityStateModule_ProvideIdentityStateFactory implements Factory<PostLogoutOperation> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private IdentityStateModule_ProvideIdentityStateFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<PostLogoutOperation> create(AppModule module, Provider<AppConfig> configProvider) {
        return new IdentityStateModule_ProvideIdentityStateFactory(module, configProvider);
    }

    @Override
    public PostLogoutOperation get() {
        // The config provider is queried on each get, so the result tracks whatever config that
        // provider returns.
        return module.provideIdentityState(configProvider.get());
    }
}
