package no.dravanor.loyaltyapp.components.offers.resources;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The drawables of the collections strip.
 */
public final class DrawableIds {
    /**
     * A drawable resource id, not a drawable.
     */
    public static final int placeholder = R.drawable.offers_placeholder;
}
