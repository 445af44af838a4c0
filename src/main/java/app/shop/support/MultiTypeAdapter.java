package app.shop.support;

import d.g.a.d_2;
import d.g.a.e_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps an item type to binding map alongside the base adapter's own type lookup.
 */
public class MultiTypeAdapter<T> extends e_2<T> {

    private final Map<Class<? extends T>, d_2<? extends T>> typeBindings = new LinkedHashMap<>();

    /**
     * The lookup uses the item's exact runtime class, so subclasses of a registered type fall back
     * to the base resolution.
     */
    @Override
    protected Class e(T item) {
        d_2<? extends T> binding = typeBindings.get(item.getClass());
        if (binding != null) {
            return binding.getClass();
        } else {
            return super.e(item);
        }
    }

    /**
     * Registering the same type again replaces the map entry but still calls k again with the new
     * binding.
     */
    public <S extends T> MultiTypeAdapter<T> registerType(Class<S> type, d_2<S> binding) {
        typeBindings.put(type, binding);
        k(binding);
        return this;
    }

}
