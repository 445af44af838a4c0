package stdlib.properties;

import kotlin.jvm.internal.Intrinsics;
import stdlib.reflect.KProperty;

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions when changing its value.
 *
 * @param V the type of the property value.
 * @param initialValue the initial value of the property.
 */
public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
    private V value;

    protected abstract void afterChange(KProperty<?> property, V oldValue, V newValue);

    @Override
    public V getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNull(property, "property");
        return this.value;
    }

    /**
     * Runs before every assignment. Returning false vetoes it, so neither the stored value nor
     * afterChange is touched. The default always allows the change.
     */
    protected boolean beforeChange(KProperty<?> property, V oldValue, V newValue) {
        Intrinsics.checkNotNull(property, "property");
        return true;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, V value) {
        Intrinsics.checkNotNull(property, "property");
        V oldValue = this.value;
        // afterChange runs only after the new value is stored, so getValue already returns
        // newValue inside it.
        if (this.beforeChange(property, oldValue, value)) {
            this.value = value;
            this.afterChange(property, oldValue, value);
        }
    }

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }
}
