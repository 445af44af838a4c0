/*
 * Sets or clears the like state of an offer and reports only success or failure.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import io.reactivex.Completable;

import app.identity.retry.RetryingRequest;

import okhttp3.ResponseBody;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class LikeOfferInteractor extends RetryingRequest<ResponseBody> {

    private final OffersApiManager apiManager;

    public LikeOfferInteractor(OffersApiManager apiManager, ContactTypeSelector refreshTokenDelegate) {
        super(refreshTokenDelegate);
        this.apiManager = apiManager;
    }

    public final Completable toggleLikeState(int offerId, boolean like) {
        // true sends "like"; false sends "unlike".
        String likedState = like ? "like" : "unlike";
        // ignoreElement drops the response body after commonTransformer, so callers get a
        // Completable that either completes or errors.
        return apiManager.setLikeStatus(offerId, likedState).compose(commonTransformer()).ignoreElement();
    }
}
