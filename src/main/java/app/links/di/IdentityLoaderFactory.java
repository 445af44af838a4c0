/*
 * Supplies the identity loader to Dagger by resolving a Config on each get() and handing it to
 * LinksModule.provideIdentity, which returns the loader stored in that config.
 */
package app.links.di;

import app.links.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * A creation functor for {@link IdentityLoader}.
 */
public final class IdentityLoaderFactory implements Factory<IdentityLoader> {
    private final LinksModule module;

    private final Provider<Config> configProvider;

    public IdentityLoaderFactory(LinksModule module, Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<IdentityLoader> create(LinksModule module, Provider<Config> configProvider) {
        return new IdentityLoaderFactory(module, configProvider);
    }

    @Override
    public IdentityLoader get() {
        IdentityLoader provided =
                module.provideIdentity(configProvider.get());
        // Null is refused with a NullPointerException, so injection sites never receive a missing
        // loader.
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
