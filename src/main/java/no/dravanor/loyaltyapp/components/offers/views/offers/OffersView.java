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
     * setOffers replaces the list while appendOffers adds to it; hasMore tells whether a further
     * page can be loaded.
     */
    void setOffers(List<OfferRRO> offers, boolean hasMore);

    void appendOffers(List<OfferRRO> offers, boolean hasMore);

    void showCollection(final int position);

    /** Shows the list, or the loading, empty, no-results or error panel in its place. */
    void showViewState(OffersState state);

    void showErrorMessage();

    /** Tells a guest that the action needs a signed-in member. */
    void showNoticeMessage();

    void updateLikeState(int offerId, boolean like);

    void openOfferDetails(int offerId, boolean withAnimation);

    /**
     * A null id means no collection is selected.
     */
    void setSelectedCollection(Integer collectionId);

    void setLikedFilterSelected(boolean selected);

    void setFilterSelected(boolean selected);

    void setGridSize(int columns);

    void showFiltersDialog();

    void onCollectionsLoaded(List<OffersCollectionRRO> result);
}
