/*
 * Each create call returns an anonymous navigator bound to that activity; both the email and the
 * msisdn route go into one private method that starts the link sign-up activity for a result.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivity;

/**
 * Sends someone who is not a member yet to the sign-up by link, for the login screen's request 1.
 */
public final class RegistrationNavigatorFactoryImpl implements RegistrationNavigatorFactory {

    @Override
    public RegistrationNavigator create(final Activity activity) {
        return new RegistrationNavigator() {
            @Override
            public void openEmailRegistration(String email) {
                open(email);
            }

            @Override
            public void openMsisdnRegistration(IdentityCardData msisdn) {
                // The card number of the msisdn data is the identifier passed on.
                open(msisdn.getCardNumber());
            }

            private void open(String identifier) {
                // Request code 1 is what the calling activity gets back in onActivityResult for
                // this screen.
                activity.startActivityForResult(new Intent(activity, RegistrationLoginWithLinkActivity.class)
                        .putExtra(RegistrationLoginWithLinkActivity.IDENTIFIER, identifier), 1);
            }
        };
    }
}
