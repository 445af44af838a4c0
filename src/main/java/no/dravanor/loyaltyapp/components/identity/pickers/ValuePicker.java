package no.dravanor.loyaltyapp.components.identity.pickers;

/**
 * A picker that reports the value the member picked.
 */
public interface ValuePicker<T> {

    void setListener(Listener<T> listener);

    interface Listener<T> {
        /**
         * The previous value comes too, so listeners can tell what changed.
         */
        void onValuePicked(T newValue, T oldValue);
    }
}
