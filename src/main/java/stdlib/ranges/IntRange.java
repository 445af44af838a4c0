/*
 * Models an inclusive int range with step 1 on top of IntProgression, where any first greater than
 * last means empty. Equality and hashing treat every empty range as the same value. A shared empty
 * instance is reachable through getEMPTY or the Companion.
 */
package stdlib.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

/** A progression of ints from start to endInclusive with step 1. */
public final class IntRange extends IntProgression {

    /**
     * 1..0 serves as the shared empty range because its first exceeds its last.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0; otherwise
            // both bounds must match.
            if (this.isEmpty() && ((IntRange)other).isEmpty() || this.getFirst() == ((IntRange)other).getFirst() && this.getLast() == ((IntRange)other).getLast()) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 so that hashing agrees with equals; for example, 2..5
        // hashes to 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    @Override
    public String toString() {
        // Empty ranges print their raw bounds too, for example 5..2, so two equal ranges can print
        // differently.
        return this.getFirst() + ".." + this.getLast();
    }

    public Integer getEndInclusive() {
        return this.getLast();
    }

    public Integer getStart() {
        return this.getFirst();
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEMPTY() {
        return IntRange.EMPTY;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and calls the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntRange getEmptyRange() {
            return IntRange.getEMPTY();
        }
    }
}
