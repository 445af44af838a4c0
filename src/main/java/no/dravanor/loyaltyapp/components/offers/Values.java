package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The values of the filters dialog.
 */
public final class Values {
    /**
     * A dimen resource id, not the amount itself; read it through Resources.
     */
    public static final int dimAmount = R.dimen.filters_dialog_dim_amount;
}
