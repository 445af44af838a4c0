/*
 * Value holder for the three text parts of an offer shown on screen, each of which may be null.
 * Equality, hash and string form all use the caption, header and body fields. The mask constructor
 * lets callers omit arguments, which then default to null.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OfferDisplay {
    private final String caption;
    private final String header;
    private final String body;

    public final String getCaption() {
        return this.caption;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getBody() {
        return this.body;
    }

    public OfferDisplay(String caption, String header, String body) {
        this.caption = caption;
        this.header = header;
        this.body = body;
    }

    /**
     * Bit 1 nulls caption, bit 2 header, bit 4 body; for example, a mask of 5 keeps only the
     * header argument.
     */
    public OfferDisplay(String caption, String header, String body, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : caption, (mask & 2) != 0 ? null : header, (mask & 4) != 0 ? null : body);
    }

    public OfferDisplay() {
        // A mask of 7 sets all three bits, so every field is null.
        this((String)null,  (String)null,  (String)null, 7,  (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OfferDisplay) {
                OfferDisplay other = (OfferDisplay)o;
                if (Intrinsics.areEqual(this.caption, other.caption) && Intrinsics.areEqual(this.header, other.header) && Intrinsics.areEqual(this.body, other.body)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String field = this.caption;

        // Combines the fields as ((caption*31)+header)*31+body, with null counting as 0, so an
        // all-null display hashes to 0.
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.header;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.body;
        return result + (field != null ? field.hashCode() : 0);
    }

    public String toString() {
        return "OfferDisplay(caption=" + this.caption + ", header=" + this.header + ", body=" + this.body + ")";
    }
}
