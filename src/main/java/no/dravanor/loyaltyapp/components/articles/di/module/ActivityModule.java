/*
 * Supplies objects tied to one activity: pager adapters on its support fragment manager, and a
 * login navigator and drawer toggle made for it by the config's factories. The pager adapter and
 * the drawer toggle cast the activity to AppCompatActivity, so those two need one.
 */
package no.dravanor.loyaltyapp.components.articles.di.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.categories.CategoriesPagerAdapter;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

/**
 * What the articles screens get that is bound to their activity.
 */
public final class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes a new adapter on each call.
     */
    public CategoriesPagerAdapter providePagerAdapter() {
        return new CategoriesPagerAdapter(((AppCompatActivity) activity).getSupportFragmentManager());
    }

    public IdentityNavigator provideLoginNavigator(ArticlesConfig config) {
        return config.getLoginNavigatorFactory().create(activity);
    }

    public NavigationDrawerToggle provideNavigationDrawerToggle(ArticlesConfig config) {
        return config.getNavigationFactory().create((AppCompatActivity) activity);
    }
}
