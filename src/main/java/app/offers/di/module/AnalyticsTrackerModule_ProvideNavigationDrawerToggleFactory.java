/*
 * Builds the offers screens' navigation drawer toggle. It takes the current activity and config
 * from their providers and passes them to DefaultOffersModule.provideNavigationDrawerToggle. The
 * factory holds no state beyond those providers and the module, so each get yields what the module
 * builds at that moment.
 */
package app.offers.di.module;

import androidx.appcompat.app.AppCompatActivity;
import app.navigation.drawer.NavigationDrawerToggle;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * Provides NavigationDrawerToggle from DefaultOffersModule.provideNavigationDrawerToggle.
 */
public final class AnalyticsTrackerModule_ProvideNavigationDrawerToggleFactory implements Factory<NavigationDrawerToggle> {
    private final DefaultOffersModule module;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<AppConfig> configProvider;

    private AnalyticsTrackerModule_ProvideNavigationDrawerToggleFactory(DefaultOffersModule module, Provider<AppCompatActivity> activityProvider, Provider<AppConfig> configProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    /**
     * The constructor is private, so instances are made only through this static method.
     */
    public static Factory<NavigationDrawerToggle> create(DefaultOffersModule module, Provider<AppCompatActivity> activityProvider, Provider<AppConfig> configProvider) {
        return new AnalyticsTrackerModule_ProvideNavigationDrawerToggleFactory(module, activityProvider, configProvider);
    }

    @Override
    public NavigationDrawerToggle get() {
        // Both providers are queried on every get, in this order. A new toggle is built for
        // whatever activity the activity provider returns.
        return module.provideNavigationDrawerToggle(activityProvider.get(), configProvider.get());
    }
}
