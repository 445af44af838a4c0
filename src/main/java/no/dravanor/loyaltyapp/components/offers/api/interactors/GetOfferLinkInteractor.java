/*
 * Requests a link for an offer. It wraps the id in request objects, posts them through LinksApi,
 * passes the response through commonTransformer, and returns only the URL string.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.identity.retry.RetryingRequest;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import no.dravanor.loyaltyapp.components.offers.api.rro.LinkRequestParamsRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.LinkRequestRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.LinkResponseRRO;

public final class GetOfferLinkInteractor extends RetryingRequest<LinkResponseRRO> {

    private final LinksApi linksApi;

    /**
     * Parameter order differs from GetOfferInteractor: the delegate comes first and the API
     * second.
     */
    public GetOfferLinkInteractor(ContactTypeSelector refreshTokenDelegate, LinksApi linksApi) {
        super(refreshTokenDelegate);
        this.linksApi = linksApi;
    }

    public final Single<String> getLink(int offerId) {
        // Offer id 42 becomes LinkRequestRRO(LinkRequestParamsRRO(42)) as the request body. The
        // map runs after compose, on LinkResponseRRO, and keeps only getUrl().
        Single<String> link = linksApi.getOfferLink(new LinkRequestRRO(new LinkRequestParamsRRO(offerId))).compose(commonTransformer()).map(new Function<LinkResponseRRO, String>() {
            @Override
            public String apply(LinkResponseRRO it) {
                return it.getUrl();
            }
        });
        return link;
    }
}
