package no.dravanor.loyaltyapp.components.identity.parking;

/**
 * Shared singleton plate with an empty value.
 */
public final class EmptyLicensePlate extends LicensePlate {
    public static final EmptyLicensePlate EMPTY = new EmptyLicensePlate();

    private EmptyLicensePlate() {
        super("", (h.v.d.e_2) null);
    }
}
