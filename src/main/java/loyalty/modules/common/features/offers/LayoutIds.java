package loyalty.modules.common.features.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layouts of the offers' web activation.
 */
public final class LayoutIds {
    public static final int webActivate = R.layout.activity_web_activate;
}
