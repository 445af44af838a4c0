package no.dravanor.loyaltyapp.components.offers.tools.display;

import e.b.b_2;

public enum OfferDisplayMapperProvider implements b_2<OfferDisplayMapper> {

    INSTANCE;

    private OfferDisplayMapperProvider() {
    }

    public static b_2<OfferDisplayMapper> getInstance() {
        return INSTANCE;
    }

    @Override
    public OfferDisplayMapper get() {
        return new OfferDisplayMapper();
    }
}
