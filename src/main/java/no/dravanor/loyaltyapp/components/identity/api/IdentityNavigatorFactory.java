/*
 * Creates an IdentityNavigator bound to a given Activity.
 */
package no.dravanor.loyaltyapp.components.identity.api;

import android.app.Activity;

public interface IdentityNavigatorFactory {
    IdentityNavigator create(Activity activity);
}
