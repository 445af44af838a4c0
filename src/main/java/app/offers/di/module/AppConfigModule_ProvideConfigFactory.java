/*
 * Hands out the offers config by delegating each get to AppModule.provideConfig.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides AppConfig from AppModule.provideConfig.
 */
public final class AppConfigModule_ProvideConfigFactory implements Factory<AppConfig> {
    private final AppModule module;

    private AppConfigModule_ProvideConfigFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<AppConfig> create(AppModule module) {
        return new AppConfigModule_ProvideConfigFactory(module);
    }

    @Override
    public AppConfig get() {
        // Nothing is cached here. Each get repeats the module's cast of the Application and its
        // config lookup.
        return module.provideConfig();
    }
}
