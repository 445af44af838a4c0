package no.dravanor.loyaltyapp.components.offers;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The timings of the filters dialog.
 */
public final class Integers {
    /**
     * An integer resource id; read the duration with Resources.getInteger.
     */
    public static final int expandDuration = R.integer.filter_expand_duration;
}
