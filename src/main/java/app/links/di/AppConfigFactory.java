/*
 * Supplies the links Config through LinksModule, which reads it from the application; each get()
 * asks again and fails with a NullPointerException if the application returns null.
 */
package app.links.di;

import app.links.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creation functor for {@link Config}.
 */
public final class AppConfigFactory implements Factory<Config> {
    private final LinksModule module;

    public AppConfigFactory(LinksModule module) {
        this.module = module;
    }

    public static Factory<Config> create(LinksModule module) {
        return new AppConfigFactory(module);
    }

    @Override
    public Config get() {
        Config provided = module.provideConfig();
        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
