package no.dravanor.loyaltyapp.components.offers.resources;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layouts of the collections strip.
 */
public final class LayoutIds {
    /**
     * A layout resource id for one collection item.
     */
    public static final int item_collection = R.layout.item_collection;
}
