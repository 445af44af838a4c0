package app.shop.support;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps an item type to binding map alongside the base adapter's own type lookup.
 */
public class MultiTypeAdapter<T> extends RendererBuilder<T> {

    private final Map<Class<? extends T>, Renderer<? extends T>> typeBindings = new LinkedHashMap<>();

    /**
     * The lookup uses the item's exact runtime class, so subclasses of a registered type fall back
     * to the base resolution.
     */
    @Override
    protected Class getPrototypeClass(T item) {
        Renderer<? extends T> binding = typeBindings.get(item.getClass());
        if (binding != null) {
            return binding.getClass();
        } else {
            return super.getPrototypeClass(item);
        }
    }

    /**
     * Registering the same type again replaces the map entry but still adds the new binding as a
     * prototype.
     */
    public <S extends T> MultiTypeAdapter<T> registerType(Class<S> type, Renderer<S> binding) {
        typeBindings.put(type, binding);
        withPrototype(binding);
        return this;
    }

}
