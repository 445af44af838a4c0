package app.components.offers.ui.res;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The drawables of an offer's card.
 */
public final class Drawables {
    /**
     * The field and the resource are named differently: offer_placeholder points at
     * offers_placeholder.
     */
    public static final int offer_placeholder = R.drawable.offers_placeholder;
}
