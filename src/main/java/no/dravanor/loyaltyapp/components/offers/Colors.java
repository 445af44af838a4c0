/*
 * Holds colour resource ids for the filters dialog, not colour values; turn them into colours
 * through the resources before use.
 */
package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The colours of the filters dialog.
 */
public final class Colors {
    public static final int activeFilter = R.color.filter_active;
    public static final int inactiveFilter = R.color.filter_inactive;
    public static final int dialogBackground = R.color.filters_dialog_background;
}
