/*
 * Stateless RxJava mapping function that returns the offer list carried by one page response. It
 * is shared as a single instance, so the presenter's map step creates no new object per call.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import io.reactivex.functions.Function;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersRRO;

final class OffersExtractor<T, R> implements Function<OffersRRO, List<? extends OfferRRO>>
{

    public static final OffersExtractor INSTANCE = new OffersExtractor();

    @Override
    public final List<OfferRRO> apply(OffersRRO it)
    {
        return it.getOffers();
    }

}
