/*
 * Holds one shared Default instance; the private constructor allows no others.
 */
package stdlib.properties;

public final class Default {
    public static final Default INSTANCE;

    static {
        Default instance = new Default();
        INSTANCE = instance;
    }

    private Default() {
    }
}
