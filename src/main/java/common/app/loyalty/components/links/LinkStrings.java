package common.app.loyalty.components.links;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Texts of the link handling.
 */
public final class LinkStrings {
    /**
     * This is a string resource id, not the text; resolve it through a Context.
     */
    public static final int invalidLink = R.string.invalid_link;
}
