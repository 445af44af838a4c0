/*
 * Builds activity-bound helpers for the identity screens: navigators, the country code spinner
 * adapter, the fragment navigator and the drawer toggle. Every method makes a new object on each
 * call. It builds either straight from the held activity or through a factory taken from the
 * IdentityConfig passed in. The two anonymous navigators start screens the same way and differ
 * only in close.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.profile.FragmentNavigator;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter;

/**
 * What the identity screens get that is bound to their activity.
 */
public final class ActivityModule {
    /**
     * Held for the module's life, so every component built with this module stays bound to this
     * one activity.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public LauncherNavigator provideLauncherNavigator() {
        return new LauncherNavigator(activity);
    }

    public RegistrationNavigator provideRegistrationNavigator(IdentityConfig config) {
        // The config chooses the registration navigator; this module only supplies the activity.
        return config.getRegistrationNavigatorFactory().create(activity);
    }

    public CountryCodeSpinnerAdapter provideCountryCodeSpinnerAdapter() {
        return new CountryCodeSpinnerAdapter(activity);
    }

    public IdentityNavigator provideGuestAuthenticationNavigator(IdentityConfig config) {
        return config.getGuestStateAuthenticationNavigatorFactory().create(activity);
    }

    public IdentityNavigator provideUnverifiedMsisdnNavigator(IdentityConfig config) {
        return config.getUnverifiedMsisdnStateNavigatorFactory().create(activity);
    }

    public FragmentNavigator provideFragmentNavigator() {
        // Uses the framework fragment manager of the activity, not a support one.
        return new FragmentNavigator(activity.getFragmentManager());
    }

    /**
     * Starts screens from the activity; close dismisses the dialogs it shows.
     */
    public IdentityNavigator provideDialogController() {
        return new IdentityNavigator() {
            @Override
            public void start(Intent intent) {
                activity.startActivity(intent);
            }

            @Override
            public void close() {
                // Only DialogFragments are dismissed; other fragments stay. With no dialog open,
                // close does nothing.
                for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismiss();
                    }
                }
            }
        };
    }

    /**
     * Starts screens from the activity; close closes it.
     */
    public IdentityNavigator provideScreenNavigator() {
        return new IdentityNavigator() {
            @Override
            public void start(Intent intent) {
                activity.startActivity(intent);
            }

            @Override
            public void close() {
                activity.finish();
            }
        };
    }

    public NavigationDrawerToggle provideNavigationDrawerToggle(IdentityConfig config) {
        // The cast throws ClassCastException if the held activity is not an AppCompatActivity.
        return config.getMainNavigationActivityDelegateFactory().create((AppCompatActivity) activity);
    }
}
