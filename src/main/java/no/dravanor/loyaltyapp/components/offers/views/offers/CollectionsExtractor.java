/*
 * Stateless RxJava mapping function that returns the list of collections held in a loaded offers
 * metadata result. The presenter's map step uses its single shared instance.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import io.reactivex.functions.Function;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.interactors.OffersMetadata;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO;

final class CollectionsExtractor<T, R> implements Function<OffersMetadata, List<? extends OffersCollectionRRO>>
{

    public static final CollectionsExtractor INSTANCE = new CollectionsExtractor();

    @Override
    public final List<OffersCollectionRRO> apply(OffersMetadata it)
    {
        return it.getMetadata().getCollections();
    }

}
