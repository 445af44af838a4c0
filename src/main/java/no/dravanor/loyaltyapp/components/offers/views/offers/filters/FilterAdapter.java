/*
 * Shows one expandable header row per FilterCategory in a RecyclerView, and each row holds a
 * nested list of that category's entities. setItems swaps the list and rebinds every row. bind
 * fills in the header name, restores the expanded state stored on the category, picks the
 * indicator icon and tints it when any entity is selected. Expansion changes made by the user are
 * written back into the FilterCategory, so the category objects are the shared state that survives
 * rebinding.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import no.dravanor.loyaltyapp.components.offers.Colors;
import no.dravanor.loyaltyapp.components.offers.Drawables;
import no.dravanor.loyaltyapp.components.offers.Integers;
import no.dravanor.loyaltyapp.components.offers.LayoutIds;
import no.dravanor.loyaltyapp.components.offers.ViewIds;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems runs.
     */
    private List<FilterCategory> items;

    public FilterAdapter() {
        this.items = CollectionsKt.emptyList();
    }

    private void applyIndicatorIcon(boolean isExpanded, ImageView view) {
        view.setImageResource(isExpanded ? Drawables.expandedIndicator : Drawables.collapsedIndicator);
    }

    /**
     * MULTIPLY multiplies the icon's pixels by the resolved color, so the icon's shape stays while
     * its color switches between active and inactive.
     */
    private void applyIndicatorTint(boolean hasActiveFilter, ImageView view) {
        int tintRes = hasActiveFilter ? Colors.activeFilter : Colors.inactiveFilter;
        view.setColorFilter(ContextCompat.getColor(view.getContext(), tintRes), PorterDuff.Mode.MULTIPLY);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.filterHeader, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given list reference and redraws the rows.
     */
    public void setItems(List<FilterCategory> filters) {
        this.items = filters;
        // Rebinds every row, which also rebuilds each row's nested entity list.
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bound holder is marked non-recyclable, so the RecyclerView does not reuse its
        // views, with their expandable layout and listeners, for another position.
        holder.setIsRecyclable(false);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public void bind(FilterCategory filterCategory) {
            TextView filterHeaderName = view.findViewById(ViewIds.filterHeaderName);
            filterHeaderName.setText(filterCategory.getName());

            final ExpandableLinearLayout expandableLayout = view.findViewById(ViewIds.expandableLayout);
            expandableLayout.setInRecyclerView(true);
            // Restores the state stored on the category, so a rebound row opens or closes the way
            // the user last left it.
            expandableLayout.setExpanded(filterCategory.isExpanded());
            expandableLayout.setInterpolator(new FastOutSlowInInterpolator());

            applyIndicatorIcon(filterCategory.isExpanded(), view.findViewById(ViewIds.filterHeaderExpandedIndicatorIcon));

            final List<FilterEntity> filterEntities = filterCategory.getEntities();

            // Stops at the first selected entity. For entities with selections false, true, false,
            // the loop ends on the second one and the icon gets the active tint. An empty list
            // leaves the icon inactive.
            boolean hasActiveFilter = false;
            for (FilterEntity filterEntity : filterEntities) {
                if (filterEntity.isSelected()) {
                    hasActiveFilter = true;
                    break;
                }
            }

            applyIndicatorTint(hasActiveFilter, view.findViewById(ViewIds.filterHeaderExpandedIndicatorIcon));

            /*
            * Setting expandable layout listener (haha)
            */
            expandableLayout.setListener(new ExpansionListener(
                new Function0<Unit>() {
                    // This callback stores the opposite of isExpanded at the moment it runs, and
                    // the callback below stores the current value. Both keep the icon and
                    // filterCategory in step, so a later bind restores the same state.
                    @Override public Unit invoke() {
                        applyIndicatorIcon(!(expandableLayout.isExpanded()), view.findViewById(ViewIds.filterHeaderExpandedIndicatorIcon));
                        filterCategory.setExpanded(!(expandableLayout.isExpanded()));
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override public Unit invoke() {
                        applyIndicatorIcon(expandableLayout.isExpanded(), view.findViewById(ViewIds.filterHeaderExpandedIndicatorIcon));
                        filterCategory.setExpanded(expandableLayout.isExpanded());
                        return Unit.INSTANCE;
                    }
                }
            ));

            // Tapping anywhere on the header toggles the layout, and the duration is read from an
            // integer resource on each tap.
            view.findViewById(ViewIds.filterHeader).setOnClickListener(v -> {
                expandableLayout.toggle(view.getContext().getResources().getInteger(Integers.expandDuration), new FastOutSlowInInterpolator());
            });

            RecyclerView filterValuesRecyclerView = view.findViewById(ViewIds.filter_values_recycler_view);
            filterValuesRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The nested adapter gets the same entity list the tint loop read, plus the header's
            // name view and indicator icon.
            filterValuesRecyclerView.setAdapter(new FilterValuesAdapter(filterEntities, view.findViewById(ViewIds.filterHeaderName), view.findViewById(ViewIds.filterHeaderExpandedIndicatorIcon)));
        }
    }
}
