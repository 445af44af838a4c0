/*
 * Supplies the app-open listener to Dagger: get() resolves a Config from the provider and passes
 * it to LinksModule.provideLinkRouter, which returns the listener held by that config, throwing if
 * it is null.
 */
package app.links.di;

import app.links.Config;
import app.links.core.AppOpenListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link AppOpenListener}.
 */
public final class AppOpenListenerFactory implements Factory<AppOpenListener> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public AppOpenListenerFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<AppOpenListener> create(LinksModule module, Provider<Config> configProvider) {
        return new AppOpenListenerFactory(module, configProvider);
    }

    @Override
    public AppOpenListener get() {
        AppOpenListener provided =
                module.provideLinkRouter(configProvider.get());
        // A null listener fails here with a NullPointerException rather than being injected into
        // consumers.
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
