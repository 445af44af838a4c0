package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;

/**
 * Takes someone who is not a member yet to the registration, for the login screen's result.
 */
public interface RegistrationNavigator {

    void openEmailRegistration(String email);

    void openMsisdnRegistration(IdentityCardData msisdn);
}
