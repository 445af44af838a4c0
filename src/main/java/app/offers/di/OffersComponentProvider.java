/*
 * Holds one process-wide OffersComponent in a static field and builds it lazily from the first
 * Application passed to getComponent, so every caller shares the same component and the objects it
 * caches.
 */
package app.offers.di;

import android.app.Application;

import app.offers.di.component.DaggerOffersComponent;
import app.offers.di.component.OffersComponent;
import app.offers.di.module.AppModule;

public final class OffersComponentProvider {
    private static OffersComponent component;
    public static final OffersComponentProvider INSTANCE = new OffersComponentProvider();

    private OffersComponentProvider() {
    }

    // Builds the component on first use and hands out the cached instance afterwards.
    public final OffersComponent getComponent(Application application) {
        // Once the component exists this branch is skipped, so the Application given on later
        // calls is not used.
        if (component == null) {
            DaggerOffersComponent.Builder builder = DaggerOffersComponent.builder();
            builder.setAppModule(new AppModule(application));
            component = builder.build();
        }
        return component;
    }
}
