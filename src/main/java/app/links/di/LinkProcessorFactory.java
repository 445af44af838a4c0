/*
 * Supplies the LinkProcessor to Dagger: each get() resolves the current Config and lets
 * LinksModule.provideLinkMatcher take the processor out of it, throwing a NullPointerException if
 * the config holds none.
 */
package app.links.di;

import app.links.Config;
import app.links.core.LinkProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link LinkProcessor}.
 */
public final class LinkProcessorFactory implements Factory<LinkProcessor> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public LinkProcessorFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<LinkProcessor> create(LinksModule module, Provider<Config> configProvider) {
        return new LinkProcessorFactory(module, configProvider);
    }

    @Override
    public LinkProcessor get() {
        // No instance is cached here; repeated get() calls return whatever the config hands back
        // each time.
        LinkProcessor provided =
                module.provideLinkMatcher(configProvider.get());
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
