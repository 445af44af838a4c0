package stdlib.properties;

import stdlib.reflect.KProperty;

/**
 * Reads and writes the value of a delegated property.
 *
 * @param T the type of the receiver of the property.
 * @param V the type of the property value.
 */
public interface ReadWriteProperty<T, V> {
    /**
     * getValue and setValue share one receiver type T and one value type V.
     */
    V getValue(T thisRef, KProperty<?> property);

    void setValue(T thisRef, KProperty<?> property, V value);
}
