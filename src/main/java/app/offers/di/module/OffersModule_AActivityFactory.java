package app.offers.di.module;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;

/**
 * Provides AppCompatActivity from OffersModule.aActivity.
 */
public final class OffersModule_AActivityFactory implements Factory<AppCompatActivity> {
    private final OffersModule module;

    private OffersModule_AActivityFactory(OffersModule module) {
        this.module = module;
    }

    public static Factory<AppCompatActivity> create(OffersModule module) {
        return new OffersModule_AActivityFactory(module);
    }

    @Override
    public AppCompatActivity get() {
        return module.aActivity();
    }
}
