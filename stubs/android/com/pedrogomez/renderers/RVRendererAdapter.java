/*
 * A row's view type is its prototype's index in the RendererBuilder. onCreateViewHolder copies
 * that prototype, and onBindViewHolder gives the copy the row's item, then renders it.
 */
package com.pedrogomez.renderers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Renderers library (see Renderer): a RecyclerView adapter whose rows are
 * rendered by the builder's renderers.
 */
public class RVRendererAdapter<T> extends RecyclerView.Adapter<RVRendererAdapter.RendererViewHolder<T>> {
    private final RendererBuilder<T> rendererBuilder;
    private final List<T> items = new ArrayList<>();

    public RVRendererAdapter(RendererBuilder<T> rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
    }

    /** Shows these items in place of the earlier ones. */
    public void setItems(List<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rendererBuilder.viewType(items.get(position));
    }

    @Override
    public RendererViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        Renderer<T> renderer = rendererBuilder.build(viewType);
        return new RendererViewHolder<>(renderer.create(parent), renderer);
    }

    @Override
    public void onBindViewHolder(RendererViewHolder<T> holder, int position) {
        holder.renderer.setContent(items.get(position));
        holder.renderer.render();
    }

    public static final class RendererViewHolder<T> extends RecyclerView.ViewHolder {
        final Renderer<T> renderer;

        RendererViewHolder(View itemView, Renderer<T> renderer) {
            super(itemView);
            this.renderer = renderer;
        }
    }
}
