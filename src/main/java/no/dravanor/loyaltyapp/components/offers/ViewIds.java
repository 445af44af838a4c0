/*
 * Aliases the app's R.id values for the filters dialog's views as constants of this package; each
 * field holds the same int as the R.id field it names. Renaming or removing one of these view ids
 * in the layouts means changing the matching line here, or this class no longer compiles.
 */
package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of the filters dialog.
 */
public final class ViewIds {
    public static final int filterHeaderName = R.id.filterHeaderName;
    public static final int expandableLayout = R.id.expandableLayout;
    public static final int filterHeaderExpandedIndicatorIcon = R.id.filterHeaderExpandedIndicatorIcon;
    public static final int filterHeader = R.id.filterHeader;
    public static final int filter_values_recycler_view = R.id.filter_values_recycler_view;
    public static final int closeButton = R.id.closeButton;
    public static final int clearButton = R.id.clearButton;
    public static final int resetButton = R.id.resetButton;
    public static final int searchInput = R.id.searchInput;
    public static final int offersFiltersRecyclerView = R.id.offersFiltersRecyclerView;
}
