package com.pedrogomez.renderers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Renderers library (see Renderer): the prototypes of the rows, and which one
 * renders an item.
 */
public class RendererBuilder<T> {
    private final List<Renderer<? extends T>> prototypes = new ArrayList<>();

    public RendererBuilder<T> withPrototype(Renderer<? extends T> prototype) {
        prototypes.add(prototype);
        return this;
    }

    /** The class of the prototype that renders the item; the base knows none. */
    protected Class getPrototypeClass(T content) {
        throw new IllegalStateException("No renderer for " + content.getClass());
    }

    int viewType(T content) {
        Class prototypeClass = getPrototypeClass(content);
        for (int i = 0; i < prototypes.size(); i++) {
            if (prototypes.get(i).getClass() == prototypeClass) {
                return i;
            }
        }
        throw new IllegalStateException("No renderer for " + content.getClass());
    }

    @SuppressWarnings("unchecked")
    Renderer<T> build(int viewType) {
        return ((Renderer<T>) prototypes.get(viewType)).copy();
    }
}
