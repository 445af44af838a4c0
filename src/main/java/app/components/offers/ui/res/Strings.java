/*
 * Re-exports the app's string resource ids for the statuses shown on an offer's card under this
 * package. Each field holds the same int as its R.string entry.
 */
package app.components.offers.ui.res;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The statuses an offer's card shows.
 */
public final class Strings {
    public static final int offer_status_used = R.string.offer_status_used;
    public static final int offer_status_sold_out = R.string.offer_status_sold_out;
    public static final int offer_status_future = R.string.offer_status_future;
    public static final int offer_status_expired = R.string.offer_status_expired;
}
