package no.dravanor.loyaltyapp.components.offers.views.offers;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO;

/**
 * Screen contract driven by the offers presenter.
 */
public interface OffersView
{

    /**
     * showOffers replaces the list while appendOffers adds to it; screenLoading marks the first
     * load.
     */
    void showOffers(List<OfferRRO> offers, boolean screenLoading);

    void appendOffers(List<OfferRRO> offers, boolean screenLoading);

    void showCollection(final int position);

    void showError(OffersState error);

    void showRetry();

    void showLoading();

    void setEmptyVisible(boolean visible);

    void updateOfferState(int offerId, boolean visited);

    void updateLikeState(int offerId, boolean like);

    void showEmptyState();

    void showDeepLinkOffer(int offerId);

    /**
     * A null id means no collection is selected.
     */
    void selectCollection(Integer collectionId);

    void setRefreshing(boolean isRefreshing);

    void onCollectionsLoaded(List<OffersCollectionRRO> result);
}
