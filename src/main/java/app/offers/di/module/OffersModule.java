/*
 * Holds the offers screen's activity. It exposes that activity as an AppCompatActivity and builds
 * the login navigator bound to it.
 */
package app.offers.di.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

/**
 * The offers screen's activity, and the login it opens.
 */
public final class OffersModule {
    private final FragmentActivity activity;

    public OffersModule(FragmentActivity activity) {
        this.activity = activity;
    }

    AppCompatActivity provideActivity() {
        // Throws ClassCastException if the activity given to the constructor is not an
        // AppCompatActivity.
        return (AppCompatActivity) activity;
    }

    IdentityNavigator forIdentityNavigator(AppConfig config) {
        // The config's login navigator factory gets the activity as a FragmentActivity, with no
        // cast.
        return config.getLoginNavigatorFactory().create(activity);
    }
}
