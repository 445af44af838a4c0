/*
 * Declares an empty package-private class with no members.
 */
package stdlib.math;

class MathHKt {
}
