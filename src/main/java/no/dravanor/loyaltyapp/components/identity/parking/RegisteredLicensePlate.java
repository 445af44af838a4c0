package no.dravanor.loyaltyapp.components.identity.parking;

/**
 * A plate stored in the member's profile.
 */
public final class RegisteredLicensePlate extends LicensePlate {

    public RegisteredLicensePlate(String value) {
        super(value, null);
    }
}
