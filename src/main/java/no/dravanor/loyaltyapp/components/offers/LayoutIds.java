package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layouts of the filters dialog.
 */
public final class LayoutIds {
    /**
     * Layout resource ids, meant to be inflated with LayoutInflater.
     */
    public static final int filterHeader = R.layout.item_filter_header;
    public static final int filtersDialog = R.layout.dialog_offers_filters;
}
