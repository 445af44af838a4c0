package app.components.offers.ui.res;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The text sizes of an offer's card, in two columns and in one.
 */
public final class Dimens {
    /**
     * Each field copies the app's R value of the same name, so code here refers to these fields
     * instead of that R class.
     */
    public static final int caption_text_size = R.dimen.caption_text_size;
    public static final int header_text_size = R.dimen.header_text_size;
    public static final int body_text_size = R.dimen.body_text_size;
    public static final int caption_text_size_large = R.dimen.caption_text_size_large;
    public static final int header_text_size_large = R.dimen.header_text_size_large;
    public static final int body_text_size_large = R.dimen.body_text_size_large;
}
