/*
 * Hands out the analytics tracker by passing the config from its provider to
 * AppModule.provideAnalyticsTracker. Callers build one through create and read the tracker with
 * get.
 */
package app.offers.di.module;

import app.tracking.events.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides AnalyticsTracker from AppModule.provideAnalyticsTracker.
 */
public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;

    private AnalyticsModule_ProvideAnalyticsTrackerFactory(AppModule module, Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<AnalyticsTracker> create(AppModule module, Provider<AppConfig> configProvider) {
        return new AnalyticsModule_ProvideAnalyticsTrackerFactory(module, configProvider);
    }

    @Override
    public AnalyticsTracker get() {
        // The config provider is read on every get. Whether the config is shared across calls
        // depends only on the provider given to create.
        return module.provideAnalyticsTracker(configProvider.get());
    }
}
