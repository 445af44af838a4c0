/*
 * Builds the offers screens' navigation drawer toggle from the navigation factory in the config.
 * The toggle is bound to the given activity.
 */
package app.offers.di.module;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * The drawer of the offers screens.
 */
public final class DefaultOffersModule {

    NavigationDrawerToggle provideNavigationDrawerToggle(AppCompatActivity activity, AppConfig config) {
        // A new toggle is made on every call. The module keeps no state of its own.
        return config.getNavigationFactory().create(activity);
    }
}
