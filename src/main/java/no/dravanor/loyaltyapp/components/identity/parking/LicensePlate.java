/*
 * Base for plate kinds, holding an immutable string value; subclasses construct through the public
 * two-argument constructor because the one-argument one is private.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

public abstract class LicensePlate {
    private final String value;

    private LicensePlate(String value) {
        this.value = value;
    }

    public LicensePlate(String value, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(value);
    }

    public String getValue() {
        return this.value;
    }
}
