package app.shop.support;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * String resources of the shop support classes.
 */
public final class StringIds {
    /**
     * This is a string resource id, not the text; resolve it through a Context.
     */
    public static final int genericError = R.string.error_default;
}
