/*
 * Re-exports the view ids of an offer's card from the app's R class under this package. Each
 * constant is the same int as the R.id field of the same name.
 */
package app.components.offers.ui.res;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of an offer's card.
 */
public final class ViewIds {
    public static final int cl_top = R.id.cl_top;
    public static final int ib_like = R.id.ib_like;
    public static final int iv_offer_image = R.id.iv_offer_image;
    public static final int tv_body = R.id.tv_body;
    public static final int tv_caption = R.id.tv_caption;
    public static final int tv_header = R.id.tv_header;
    public static final int tv_status = R.id.tv_status;
}
