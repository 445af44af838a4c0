package stdlib.math;

/**
 * Both overloads pass the value unchanged to MathJvm, where rounding is defined.
 */
public final class MathKt extends MathJvm {
    public static int roundToInt(double d) {
        return MathJvm.roundToInt(d);
    }

    public static int roundToInt(float f) {
        return MathJvm.roundToInt(f);
    }
}
