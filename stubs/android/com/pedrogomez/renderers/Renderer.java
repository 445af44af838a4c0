package com.pedrogomez.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Renderers library, whose served builds need the old support library: a
 * renderer inflates one row's view, finds its parts and shows the content it is given. A
 * prototype is registered with a RendererBuilder, which makes a copy of it for each row.
 */
public abstract class Renderer<T> {
    private T content;

    protected abstract View inflate(LayoutInflater inflater, ViewGroup parent);

    protected abstract void setUpView(View rootView);

    protected abstract void hookListeners(View rootView);

    public abstract void render();

    public T getContent() {
        return content;
    }

    void setContent(T content) {
        this.content = content;
    }

    View create(ViewGroup parent) {
        View rootView = inflate(LayoutInflater.from(parent.getContext()), parent);
        setUpView(rootView);
        hookListeners(rootView);
        return rootView;
    }

    /** A new renderer of the prototype's class, which needs a no-argument constructor. */
    Renderer<T> copy() {
        try {
            @SuppressWarnings("unchecked")
            Renderer<T> copy = getClass().getDeclaredConstructor().newInstance();
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A renderer needs a no-argument constructor: " + getClass(), e);
        }
    }
}
