package stdlib.reflect;

/**
 * Represents a property.
 */
public interface KProperty<V> extends KCallable<V> {
}
