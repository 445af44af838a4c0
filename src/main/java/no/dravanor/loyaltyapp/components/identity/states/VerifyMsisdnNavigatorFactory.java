/*
 * Supplies a new VerifyMsisdnNavigator bound to the given activity.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;

public final class VerifyMsisdnNavigatorFactory implements IdentityNavigatorFactory {
    /**
     * {@inheritDoc}
     */
    @Override
    public IdentityNavigator create(Activity activity) {
        // No caching: every call returns a separate navigator.
        return new VerifyMsisdnNavigator(activity);
    }
}
