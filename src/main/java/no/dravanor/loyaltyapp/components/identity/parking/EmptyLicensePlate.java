/*
 * Single shared plate with an empty value, reached through EMPTY; its private constructor prevents
 * other instances.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

public final class EmptyLicensePlate extends LicensePlate {
    public static final EmptyLicensePlate EMPTY = new EmptyLicensePlate();

    private EmptyLicensePlate() {
        super("", (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
