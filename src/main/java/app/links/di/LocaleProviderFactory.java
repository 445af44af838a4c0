/*
 * Supplies the LocaleProvider to Dagger; get() resolves a Config, and
 * LinksModule.provideLinkHandler returns the locale provider stored in it.
 */
package app.links.di;

import app.links.Config;
import app.resources.LocaleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link LocaleProvider}.
 */
public final class LocaleProviderFactory implements Factory<LocaleProvider> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public LocaleProviderFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<LocaleProvider> create(LinksModule module, Provider<Config> configProvider) {
        return new LocaleProviderFactory(module, configProvider);
    }

    @Override
    public LocaleProvider get() {
        LocaleProvider provided =
                module.provideLinkHandler(configProvider.get());
        // A config without a locale provider makes get() throw a NullPointerException instead of
        // injecting null.
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
