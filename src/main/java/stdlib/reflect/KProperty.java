package stdlib.reflect;

import kotlin.reflect.KCallable;

/**
 * Represents a property.
 */
public interface KProperty<V> extends KCallable<V> {
}
