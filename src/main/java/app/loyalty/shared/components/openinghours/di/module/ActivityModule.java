/*
 * Builds the opening hours screen's activity-bound objects: its navigation drawer toggle and its
 * error message provider. Both are created for the activity held here.
 */
package app.loyalty.shared.components.openinghours.di.module;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import app.shop.support.AppConfig;
import app.shop.support.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;

/**
 * What the opening hours screen gets that is bound to its activity.
 */
public final class ActivityModule {
    private final OpeningHoursActivity activity;

    public ActivityModule(OpeningHoursActivity activity) {
        this.activity = activity;
    }

    public NavigationDrawerToggle provideNavigationDrawerToggle(AppConfig config) {
        // The config's delegate factory creates a new toggle for this activity on every call.
        return config.getMainNavigationActivityDelegateFactory().create(activity);
    }

    public AuthPresenter provideErrorMessages() {
        // The provider and its mapper both take the activity itself. Each call therefore yields a
        // new provider tied to this screen.
        return new ErrorMessageProvider(activity, new ErrorMessageMapper(activity));
    }
}
