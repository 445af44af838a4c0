/*
 * Holds the offers screen's in-memory state and wraps interactor calls as RxJava Singles that
 * update that state on success. Collections are fetched with the metadata and then served from the
 * cached list until a forced reload or reset. The same success step passes the metadata and its
 * translations to the filters manager. Offer pages are requested with the filters manager's
 * selected index: page 1 replaces the accumulated list and other pages append to it. A lookup for
 * a single offer checks the last separately fetched offer, then the page list, and only then goes
 * to the network.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersMetadataInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OffersMetadata;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersMetaDataRRO;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

public final class OffersPresenter2
{

    private final GetOffersMetadataInteractor metadataInteractor;

    private final GetOffersInteractor offersInteractor;

    private final GetOfferInteractor offerInteractor;

    private final FiltersManager filtersManager;

    /**
     * Offers from every page loaded since the last page 1, in the order they arrived. Page 1 and
     * reset clear it, and replaceOffer and setLiked2 edit it in place.
     */
    private List<OfferRRO> currentOffers = new ArrayList<>();

    /**
     * Cached collections from the last metadata load; whether it is empty decides if
     * loadCollections goes to the network. The list object never changes, so a caller holding the
     * result of getCollections sees later clears and additions.
     */
    private final List<OffersCollectionRRO> collections = new ArrayList<>();

    /**
     * Comes from the metadata once it is stored; before that it is 30, and reset puts it back to
     * 30.
     */
    private int activatedSeconds = 30;

    /**
     * Offer fetched by id because it was not in the page list. findOffer checks it before the
     * list, and only the latest such fetch is kept.
     */
    private OfferRRO deepLinkOffer;

    public OffersPresenter2(GetOffersMetadataInteractor getOffersMetadataInteractor, GetOffersInteractor getOffersInteractor, GetOfferInteractor getOfferInteractor, FiltersManager filtersManager)
    {
        this.metadataInteractor = getOffersMetadataInteractor;
        this.offersInteractor = getOffersInteractor;
        this.offerInteractor = getOfferInteractor;
        this.filtersManager = filtersManager;
    }

    private void storeMetadata(OffersMetaDataRRO data)
    {
        collections.addAll(data.getCollections());
        // The collections are appended, not replaced, so the caller relies on loadCollections
        // running this only when the cache was empty.
        activatedSeconds = data.getActivated_seconds_time();
    }

    public final void reset()
    {
        deepLinkOffer = null;
        currentOffers.clear();
        collections.clear();
        activatedSeconds = 30;
    }

    public final int getActivatedSeconds()
    {
        return activatedSeconds;
    }

    public final Single<List<OffersCollectionRRO>> loadCollections()
    {
        return loadCollections(false);
    }

    public final Single<List<OffersCollectionRRO>> loadCollections(boolean reloadForce)
    {
        // Clearing happens right away, but the refetch runs only when the returned Single is
        // subscribed. Until then hasCollections reports false.
        if (reloadForce)
        {
            collections.clear();
        }

        Single<List<OffersCollectionRRO>> ret;
        if (collections.isEmpty())
        {
            ret = metadataInteractor.getMetadata().doOnSuccess(new Consumer<OffersMetadata>()
            {
                @Override
                public final void accept(OffersMetadata offersMetadata)
                {
                    storeMetadata(offersMetadata.getMetadata());
                    // Filters are rebuilt from the same response on every network load, so they
                    // stay in step with the cached collections.
                    filtersManager.buildFilters(offersMetadata.getMetadata(), offersMetadata.getTranslations());
                }
            }).map(CollectionsExtractor.INSTANCE);
        }
        else
        {
            // Single.just emits the live list itself, so a later reset or forced reload also
            // changes what this subscriber received.
            ret = Single.just(collections);
        }

        return ret;
    }

    public final List<OffersCollectionRRO> getCollections()
    {
        return collections;
    }

    public final Single<OfferContainerRRO> loadOfferContainer(int id)
    {
        return offersInteractor.getOffer(id);
    }

    /**
     * Returns deepLinkOffer when its id matches, otherwise the first offer in the page list with
     * that id, or null. Example: deepLinkOffer has id 7 and offerId is 9, so the list is scanned;
     * if it holds no 9, the result is null, not the id-7 offer.
     */
    public final OfferRRO findOffer(int offerId)
    {
        OfferRRO ret = deepLinkOffer;

        if (ret == null || ret.getId() != offerId)
        {
            ret = null;
            for (OfferRRO offer : currentOffers)
            {
                if (offer.getId() == offerId)
                {
                    ret = offer;
                    break;
                }
            }
        }

        return ret;
    }

    public final Single<List<OfferRRO>> loadOffers(final int page)
    {
        // The filter index is read when loadOffers is called, not when the Single is subscribed.
        Single<List<OfferRRO>> ret = offersInteractor.getOffers(page, filtersManager.getSelectedIndex()).map(OffersExtractor.INSTANCE).doOnSuccess(new Consumer<List<OfferRRO>>()
        {
            @Override
            public final void accept(List<OfferRRO> it)
            {
                // The list in case of the first page needs to be cleared
                if (page == 1)
                {
                    currentOffers.clear();
                }

                // Pages are appended exactly as received, with no check for offers already held
                // and no record of page boundaries.
                currentOffers.addAll(it);
            }
        });

        return ret;
    }

    public final Single<OfferRRO> loadOffer(int offerId)
    {
        Single<OfferRRO> ret;
        // A hit returns at once with no network call, even if that offer has changed on the server
        // since it was loaded.
        OfferRRO offer = findOffer(offerId);

        if (offer != null)
        {
            // Return the offer we already have loaded
            ret = Single.just(offer);
        }
        else
        {
            ret = offerInteractor.getOffer(offerId).doOnSuccess(new Consumer<OfferRRO>()
            {
                @Override
                public final void accept(OfferRRO it)
                {
                    // The fetched offer replaces any earlier one, so later findOffer calls for
                    // this id are answered from memory.
                    deepLinkOffer = it;
                }
            });
        }
        return ret;
    }

    public final boolean hasCollections()
    {
        return !collections.isEmpty();
    }

    /**
     * Puts the new object at the position of the first loaded offer with the same id. Nothing
     * happens when no offer matches, and deepLinkOffer is not touched.
     */
    public final void replaceOffer(OfferRRO offerRRO)
    {
        int index = -1;
        for (OfferRRO offer : currentOffers)
        {
            if (offer.getId() == offerRRO.getId())
            {
                index = currentOffers.indexOf(offer);
                break;
            }
        }
        if (index > -1)
        {
            currentOffers.set(index, offerRRO);
        }
    }

    public final void setLiked2(int offerId, boolean like)
    {
        int index = -1;
        for (OfferRRO offer : currentOffers)
        {
            if (offer.getId() == offerId)
            {
                index = currentOffers.indexOf(offer);
                break;
            }
        }
        if (index > -1)
        {
            // The offer object is changed in place, so any other holder of the same instance sees
            // the new state. Ids not in the page list are ignored, including deepLinkOffer's.
            currentOffers.get(index).setLiked(like);
        }
    }

}
