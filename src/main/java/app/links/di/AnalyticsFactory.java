package app.links.di;

import app.analytics.Analytics3;
import app.links.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link Analytics3}.
 */
public final class AnalyticsFactory implements Factory<Analytics3> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public AnalyticsFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<Analytics3> create(LinksModule module, Provider<Config> configProvider) {
        return new AnalyticsFactory(module, configProvider);
    }

    /**
     * The config provider is asked for a fresh value on every call; null results fail fast.
     */
    @Override
    public Analytics3 get() {
        Analytics3 provided =
                module.provideAnalytics(configProvider.get());
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
