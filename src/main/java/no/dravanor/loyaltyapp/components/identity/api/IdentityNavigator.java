/*
 * Navigation handle that launches an Intent or closes the current screen.
 */
package no.dravanor.loyaltyapp.components.identity.api;

import android.content.Intent;

public interface IdentityNavigator {
    void start(Intent intent);
    void close();
}
