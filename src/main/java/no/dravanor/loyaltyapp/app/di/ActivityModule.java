package no.dravanor.loyaltyapp.app.di;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.drawer.ActivityClassFilter;
import app.navigation.drawer.NavigationDrawerController;
import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.app.NavigationItems;

/**
 * The activity a screen's component is built for, and its drawer.
 */
public final class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity provideActivity() {
        return activity;
    }

    /**
     * The drawer of the activity: the app's items, the one of this activity marked, and a picked
     * item opened from this activity.
     */
    public NavigationDrawerToggle provideNavigationDelegate(NavigationItems items) {
        // getClass gives the runtime class of the screen's own activity, not AppCompatActivity, so
        // only that screen's item is marked. The picked item navigates from this same activity.
        return new NavigationDrawerToggle(activity, new NavigationDrawerController(items,
                item -> item.navigate(activity), new ActivityClassFilter(activity.getClass())));
    }
}
