/*
 * Aliases the R.id values of a collection item's overlay, title and image as constants of this
 * package.
 */
package no.dravanor.loyaltyapp.components.offers.resources;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of a collection.
 */
public final class ViewIds {
    public static final int v_selection_overlay = R.id.v_selection_overlay;
    public static final int tv_title = R.id.tv_title;
    public static final int iv_image = R.id.iv_image;
}
