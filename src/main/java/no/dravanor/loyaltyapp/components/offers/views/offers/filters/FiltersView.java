/*
 * The screen contract the presenter drives: query text, the category list, and a signal after
 * reset.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import androidx.annotation.NonNull;

import java.util.List;

public interface FiltersView {
    void showQuery(@NonNull String query);

    void showFilters(@NonNull List<FilterCategory> filters);

    void onFiltersReset();
}
