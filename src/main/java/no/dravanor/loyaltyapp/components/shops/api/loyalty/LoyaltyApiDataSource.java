/*
 * Backs ShopsDataSource with the loyalty API, passing shop loads through unchanged.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

/**
 * The shops and favourites of the loyalty API.
 */
public final class LoyaltyApiDataSource implements ShopsDataSource {
    private final LoyaltyApi api;

    public LoyaltyApiDataSource(LoyaltyApi api) {
        this.api = api;
    }

    @Override
    public Single<List<Shop>> getShops() {
        return api.getShops();
    }

    @Override
    public Completable setFavourite(String shopId, boolean favourite) {
        // true sends the PUT that adds the favourite, false the DELETE that removes it; both hit
        // the same path.
        return favourite ? api.addFavourite(shopId) : api.removeFavourite(shopId);
    }
}
