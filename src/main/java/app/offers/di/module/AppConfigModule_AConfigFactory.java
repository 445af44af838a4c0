package app.offers.di.module;

import dagger.internal.Factory;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides AppConfig from AppModule.aConfig.
 */
public final class AppConfigModule_AConfigFactory implements Factory<AppConfig> {
    private final AppModule module;

    private AppConfigModule_AConfigFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<AppConfig> create(AppModule module) {
        return new AppConfigModule_AConfigFactory(module);
    }

    @Override
    public AppConfig get() {
        return module.aConfig();
    }
}
