/*
 * Shows one filter category's values as rows, each with a name and a check mark. The FilterEntity
 * list is kept as given, so tapping a row flips the selected flag on the caller's own objects.
 * After each tap the adapter recolours the category's expand indicator and calls
 * notifyDataSetChanged, which rebinds every row. Each bind recolours the category header name and
 * that row's check mark and label. The header name and indicator turn filter_active while any
 * value in the list is selected, and filter_inactive once none is.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Lists one category's values. It mutates the shared FilterEntity objects in place and also
 * recolours the category header name and the expand indicator.
 */
public final class FilterValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two views sit in the category row outside this list; the adapter only recolours them.
     */
    private final TextView filterNameView;
    private final ImageView filterExpandedIndicator;
    private final List<FilterEntity> filterFields;

    public FilterValuesAdapter(@NonNull List<FilterEntity> filterFields, @NonNull TextView filterNameTextView, @NonNull ImageView filterExpandedIndicator) {
        super();

        this.filterFields = filterFields;
        this.filterNameView = filterNameTextView;
        this.filterExpandedIndicator = filterExpandedIndicator;
    }

    @NonNull
    @Override
    public FilterValuesAdapter.FilterValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.react_offers_list_item_filter_value, parent, false);
        return new FilterValueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One row per entity; an empty list shows no rows.
        return this.filterFields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders bound here are marked non-recyclable, so the RecyclerView does not put them back
        // in its pool for reuse at another position.
        holder.setIsRecyclable(false);
        ((FilterValueViewHolder) holder).bind(this.filterFields.get(position));
    }

    /**
     * Stops at the first selected entity. For example, with A unselected and B selected, the loop
     * ends at B and the indicator is tinted filter_active through a MULTIPLY colour filter.
     */
    private void updateIndicatorColor() {
        Context context = this.filterExpandedIndicator.getContext();
        boolean hasSelected = false;
        for (FilterEntity field : this.filterFields) {
            if (field.isSelected()) {
                hasSelected = true;
                break;
            }
        }

        this.filterExpandedIndicator.setColorFilter(ContextCompat.getColor(context, hasSelected ? R.color.filter_active : R.color.filter_inactive), PorterDuff.Mode.MULTIPLY);
    }

    private void updateExpandedState(boolean expanded, ImageView checkedView, final TextView expandedIndicatorView) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so an unchecked row keeps the check mark's
        // space and its label does not shift.
        checkedView.setVisibility(expanded ? 0 : 4);
        Context context = checkedView.getContext();
        // The label passed in takes the active colour only when its own value is selected.
        int colorRes = expanded ? R.color.filter_active : R.color.filter_inactive;
        expandedIndicatorView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Uses the same any-selected scan as updateIndicatorColor, on the header name. Every row bind
     * runs it, so after a rebind the name colour matches the current selections.
     */
    private void updateNameColor(TextView nameView) {
        boolean hasSelected = false;
        for (FilterEntity field : this.filterFields) {
            if (field.isSelected()) {
                hasSelected = true;
                break;
            }
        }

        nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), hasSelected ? R.color.filter_active : R.color.filter_inactive));
    }

    public final class FilterValueViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        public FilterValueViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;
        }

        public final void bind(@NonNull final FilterEntity filterItem) {
            TextView valueNameView = (TextView)this.itemView.findViewById(R.id.filter_value_name);
            // A value with no translated name shows its raw name instead; shop values are built
            // without one.
            String overrideName = filterItem.getTranslatedName();
            valueNameView.setText(overrideName != null ? overrideName : filterItem.getName());

            updateNameColor(filterNameView);

            boolean checked = filterItem.isSelected();
            ImageView checkedView = (ImageView)this.itemView.findViewById(R.id.filter_value_checked);
            TextView valueNameLabel = (TextView)this.itemView.findViewById(R.id.filter_value_name);
            updateExpandedState(checked, checkedView, valueNameLabel);

            ((LinearLayout)this.itemView.findViewById(R.id.filter_value_container)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Toggles the shared entity in place. The indicator is refreshed here because
                    // bind never updates it. notifyDataSetChanged then rebinds all rows so the
                    // check marks and header name catch up.
                    filterItem.setSelected(!filterItem.isSelected());
                    updateIndicatorColor();
                    FilterValuesAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
