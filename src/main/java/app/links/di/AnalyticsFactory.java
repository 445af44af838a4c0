/*
 * Supplies the link-event analytics object to Dagger by reading the current Config from the
 * provider and asking LinksModule to take the analytics out of it, refusing a null result.
 */
package app.links.di;

import app.tracking.events.UniversalLinkEvents;
import app.links.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link UniversalLinkEvents}.
 */
public final class AnalyticsFactory implements Factory<UniversalLinkEvents> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public AnalyticsFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<UniversalLinkEvents> create(LinksModule module, Provider<Config> configProvider) {
        return new AnalyticsFactory(module, configProvider);
    }

    @Override
    public UniversalLinkEvents get() {
        // Config is fetched on every get(), so each call sees whatever the config provider returns
        // at that moment.
        UniversalLinkEvents provided =
                module.provideAnalytics(configProvider.get());
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
