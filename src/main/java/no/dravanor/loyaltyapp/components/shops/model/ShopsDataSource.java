package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Where the shops come from, and where a member's favourites are kept.
 */
public interface ShopsDataSource {

    Single<List<Shop>> getShops();

    /**
     * True adds the shop to the member's favourites, and false removes it.
     */
    Completable setFavourite(String shopId, boolean favourite);
}
