package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The styles of the filters dialog.
 */
public final class Styles {
    /**
     * A style resource id, not a style object.
     */
    public static final int dialogAnimation = R.style.FiltersDialogAnimation;
}
