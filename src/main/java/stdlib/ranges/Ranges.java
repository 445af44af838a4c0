package stdlib.ranges;

import kotlin.ranges.IntProgression;

/**
 * Public entry points. Each method forwards unchanged to RangesCore, so behaviour is defined
 * there. This includes the empty result of until at Integer.MIN_VALUE.
 */
public final class Ranges extends RangesCore {
    /** Ensures that this value is not less than the specified [minimumValue].
     *
     * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
     */
    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesCore.coerceAtLeast(value, minimumValue);
    }

    /** Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static int coerceAtMost(int value, int maximumValue) {
        return RangesCore.coerceAtMost(value, maximumValue);
    }

    /** Ensures that this value is in the range specified by [minimumValue] and [maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Throws IllegalArgumentException when maximumValue is less than minimumValue, before
        // value is looked at.
        return RangesCore.coerceIn(value, minimumValue, maximumValue);
    }

    /** Returns an int progression from this value down to the [to] value, inclusive.
     *
     * The progression steps are -1.
     */
    public static IntProgression downTo(int value, int to) {
        return RangesCore.downTo(value, to);
    }

    /** Creates a range from this value up to but excluding the specified [to] value.
     * If the [to] value is less than or equal to [this] value, then the returned range is empty.
     */
    public static IntRange until(int value, int to) {
        return RangesCore.until(value, to);
    }
}
