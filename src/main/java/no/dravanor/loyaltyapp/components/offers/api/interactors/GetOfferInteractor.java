/*
 * Fetches one offer by id through OffersApiManager and passes the result through commonTransformer
 * from RetryingRequest. It then unwraps the container so callers receive only the offer.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.identity.retry.RetryingRequest;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

public final class GetOfferInteractor extends RetryingRequest<OfferContainerRRO> {

    private final OffersApiManager apiManager;

    public GetOfferInteractor(OffersApiManager apiManager, ContactTypeSelector refreshTokenDelegate) {
        // The refresh delegate goes to the RetryingRequest constructor; this class keeps only the
        // API manager.
        super(refreshTokenDelegate);
        this.apiManager = apiManager;
    }

    public final Single<OfferRRO> getOffer(int offerId) {
        // compose sits before map, on the OfferContainerRRO stream that matches the class's type
        // argument. getOffer() is taken only after the transformer has run.
        Single<OfferRRO> offer = apiManager.getOffer(offerId).compose(commonTransformer()).map(new Function<OfferContainerRRO, OfferRRO>() {
            @Override
            public OfferRRO apply(OfferContainerRRO it) {
                return it.getOffer();
            }
        });
        return offer;
    }
}
