/*
 * Dagger factory as an enum singleton; each get call builds a new, stateless OfferDisplayMapper.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import dagger.internal.Factory;

public enum OfferDisplayMapperProvider implements Factory<OfferDisplayMapper> {

    INSTANCE;

    private OfferDisplayMapperProvider() {
    }

    public static Factory<OfferDisplayMapper> getInstance() {
        return INSTANCE;
    }

    @Override
    public OfferDisplayMapper get() {
        return new OfferDisplayMapper();
    }
}
