package stdlib.ranges;

import kotlin.ranges.IntProgression;

class RangesCore {
    /** Returns an int progression from this value down to the [to] value, inclusive.
     *
     * The progression steps are -1.
     */
    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    /** Creates a range from this value up to but excluding the specified [to] value.
     * If the [to] value is less than or equal to [this] value, then the returned range is empty.
     */
    public static IntRange until(int from, int to) {
        // to - 1 would overflow when to is Integer.MIN_VALUE, so that case returns the empty range
        // directly. Otherwise from >= to gives first > last, so until(3, 3) is the empty range
        // 3..2.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEmptyRange() : new IntRange(from, to - 1);
    }

    /** Ensures that this value is not less than the specified [minimumValue].
     *
     * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
     */
    public static int coerceAtLeast(int from, int minimumValue) {
        return from < minimumValue ? minimumValue : from;
    }

    /** Ensures that this value is in the range specified by [minimumValue] and [maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // The bounds are checked first, so coerceIn(5, 10, 1) throws IllegalArgumentException
        // instead of returning either bound. Equal bounds are allowed and always return that
        // value.
        if (maximumValue < minimumValue) {
            String message = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".";
            throw new IllegalArgumentException(message);
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    /** Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static int coerceAtMost(int from, int maximumValue) {
        return from > maximumValue ? maximumValue : from;
    }
}
