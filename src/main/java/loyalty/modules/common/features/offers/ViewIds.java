package loyalty.modules.common.features.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The views of the offers' web activation.
 */
public final class ViewIds {
    /**
     * This is the same id as WebViewConstants.FRAGMENT_ID; both name the web_fragment view.
     */
    public static final int webFragment = R.id.web_fragment;
}
