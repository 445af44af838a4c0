/*
 * Rounds a double or a float to an int by delegating to kotlin.math.MathKt.roundToInt.
 */
package stdlib.math;

public final class MathKt {
    public static int roundToInt(double d) {
        return kotlin.math.MathKt.roundToInt(d);
    }

    public static int roundToInt(float f) {
        return kotlin.math.MathKt.roundToInt(f);
    }
}
