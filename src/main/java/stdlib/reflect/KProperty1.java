package stdlib.reflect;

import kotlin.jvm.functions.Function1;

/**
 * Represents a property that takes a receiver.
 *
 * @param T the type of the receiver of this property.
 * @param V the type of the property value.
 */
public interface KProperty1<T, V> extends KProperty<V>, Function1<T, V> {
    KProperty1.Getter<T, V> getGetter();

    /**
     * Reads the value for one receiver; the property can also be called as a Function1 from T to
     * V.
     */
    V get(T receiver);

    /**
     * Represents the getter of a property.
     */
    public interface Getter<T, V> extends KAccessor, Function1 {
    }
}
