package app.offers.di.module;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Provides Context from AppModule.aContext.
 */
public final class ContextModule_AContextFactory implements Factory<Context> {
    private final AppModule module;

    private ContextModule_AContextFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextModule_AContextFactory(module);
    }

    @Override
    public Context get() {
        return module.aContext();
    }
}
