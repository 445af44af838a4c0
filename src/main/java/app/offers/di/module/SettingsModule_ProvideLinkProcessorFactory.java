/*
 * Turns AppModule.provideLinkProcessor into a Dagger Factory that builds a LinkProcessor from an
 * AppConfig provider. create only stores the module and the provider. Each get() resolves the
 * config and passes it to the module.
 */
package app.offers.di.module;

import app.links.core.LinkProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides LinkProcessor from AppModule.provideLinkProcessor.
 */
public final class SettingsModule_ProvideLinkProcessorFactory implements Factory<LinkProcessor> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private SettingsModule_ProvideLinkProcessorFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<LinkProcessor> create(AppModule module, Provider<AppConfig> configProvider) {
        return new SettingsModule_ProvideLinkProcessorFactory(module, configProvider);
    }

    @Override
    public LinkProcessor get() {
        // The config is fetched on every call, and no processor is kept between calls.
        return module.provideLinkProcessor(configProvider.get());
    }
}
