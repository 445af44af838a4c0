/*
 * Value-like plate whose equality and hash depend only on its string value. It has a no-argument
 * form that starts empty and withValue for producing a changed copy.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

public final class NotRegisteredLicensePlate extends LicensePlate {
    /**
     * Holds the same string that is passed to the base class; getValue below returns this copy.
     */
    private final String value;

    public NotRegisteredLicensePlate() {
        // Passing mask 1 makes the null argument ignored, so new
        // NotRegisteredLicensePlate().getValue() returns "".
        this((String) null, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public NotRegisteredLicensePlate(String value) {
        super(value, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        this.value = value;
    }

    // Bit 1 of mask selects the default empty value
    public NotRegisteredLicensePlate(String value, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : value);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns a new plate and leaves this one unchanged.
     */
    public final NotRegisteredLicensePlate withValue(String value) {
        return new NotRegisteredLicensePlate(value);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NotRegisteredLicensePlate) {
                NotRegisteredLicensePlate other = (NotRegisteredLicensePlate) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.getValue(), other.getValue())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.getValue();
        // A null value hashes to 0, consistent with equals, which treats two null values as equal.
        return value != null ? value.hashCode() : 0;
    }

    public String toString() {
        return "NotRegisteredLPN(value=" + this.getValue() + ")";
    }
}
