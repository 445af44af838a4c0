/*
 * Holds drawable resource ids for the filter indicator's expanded and collapsed states; load them
 * through the resources.
 */
package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The drawables of the filters dialog.
 */
public final class Drawables {
    public static final int expandedIndicator = R.drawable.ic_filter_expanded;
    public static final int collapsedIndicator = R.drawable.ic_filter_collapsed;
}
