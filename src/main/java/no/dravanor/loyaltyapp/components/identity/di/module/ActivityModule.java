package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter;

/**
 * What the identity screens get that is bound to their activity.
 */
public final class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public LauncherNavigator provideLauncherNavigator() {
        return new LauncherNavigator(activity);
    }

    public RegistrationNavigator provideRegistrationNavigator(IdentityConfig config) {
        return config.getRegistrationNavigatorFactory().create(activity);
    }

    public CountryCodeSpinnerAdapter provideCountryCodeSpinnerAdapter() {
        return new CountryCodeSpinnerAdapter(activity);
    }

    public IdentityNavigator provideGuestAuthenticationNavigator(IdentityConfig config) {
        return config.getGuestStateAuthenticationNavigatorFactory().create(activity);
    }

    public NavigationDrawerToggle provideNavigationDrawerToggle(IdentityConfig config) {
        return config.getMainNavigationActivityDelegateFactory().create((AppCompatActivity) activity);
    }
}
