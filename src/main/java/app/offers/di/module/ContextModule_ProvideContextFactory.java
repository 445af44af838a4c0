/*
 * Hands out the Context by delegating each get to AppModule.provideContext. That method returns
 * the Application, not an activity.
 */
package app.offers.di.module;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Provides Context from AppModule.provideContext.
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    private ContextModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextModule_ProvideContextFactory(module);
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
