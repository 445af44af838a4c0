package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides PostLogoutOperation from AppModule.aIdentityState.
 */
public final class IdentityStateModule_AIdentityStateFactory implements Factory<PostLogoutOperation> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private IdentityStateModule_AIdentityStateFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<PostLogoutOperation> create(AppModule module, Provider<AppConfig> configProvider) {
        return new IdentityStateModule_AIdentityStateFactory(module, configProvider);
    }

    @Override
    public PostLogoutOperation get() {
        return module.aIdentityState(configProvider.get());
    }
}
