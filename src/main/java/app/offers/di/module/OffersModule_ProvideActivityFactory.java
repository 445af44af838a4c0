/*
 * Hands out the offers screen's activity by delegating each get to OffersModule.provideActivity,
 * which casts it to AppCompatActivity.
 */
package app.offers.di.module;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;

/**
 * Provides AppCompatActivity from OffersModule.provideActivity.
 */
public final class OffersModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
    private final OffersModule module;

    private OffersModule_ProvideActivityFactory(OffersModule module) {
        this.module = module;
    }

    public static Factory<AppCompatActivity> create(OffersModule module) {
        return new OffersModule_ProvideActivityFactory(module);
    }

    @Override
    public AppCompatActivity get() {
        // No caching: each get repeats the cast, which fails if the module's activity is not an
        // AppCompatActivity.
        return module.provideActivity();
    }
}
