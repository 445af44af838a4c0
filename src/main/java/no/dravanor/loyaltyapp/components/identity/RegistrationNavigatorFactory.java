package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

/**
 * Builds a registration navigator bound to one activity.
 */
public interface RegistrationNavigatorFactory {

    RegistrationNavigator create(Activity activity);
}
