package app.components.offers.ui.res;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The backgrounds and status colours of an offer's card, usable or not.
 */
public final class Styles {
    /**
     * Each usable-state resource has an _inactive twin. The two backgrounds are drawables and the
     * two statuses are colours.
     */
    public static final int offer_top_background = R.drawable.offer_top_background;
    public static final int offer_top_background_inactive = R.drawable.offer_top_background_inactive;
    public static final int offer_status_active = R.color.offer_status_active;
    public static final int offer_status_inactive = R.color.offer_status_inactive;
}
