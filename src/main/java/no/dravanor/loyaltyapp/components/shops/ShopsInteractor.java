/*
 * Wraps the shop source for the screen: loading and favourite changes run on the io scheduler and
 * deliver their results on the Android main thread, so subscribers can touch views. It also hands
 * out the row formatter and reports whether favourites can be kept.
 */
package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.source.LoyaltyShopsSource;

/**
 * Loads the shops and changes a member's favourites, answering on the main thread.
 */
public final class ShopsInteractor {
    private final ShopFormatter shopFormatter;
    private final ShopConfig shopConfig;
    private final LoyaltyShopsSource source;

    public ShopsInteractor(ShopFormatter shopFormatter, ShopConfig shopConfig, LoyaltyShopsSource source) {
        this.shopFormatter = shopFormatter;
        this.shopConfig = shopConfig;
        this.source = source;
    }

    public Single<List<Shop>> loadShops() {
        return source.getShops().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable setFavourite(String shopId, boolean favourite) {
        return source.setFavourite(shopId, favourite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public ShopFormatter getShopFormatter() {
        return shopFormatter;
    }

    /** Favourites are kept for a signed-in member only. */
    public boolean canKeepFavourites() {
        // Checked at each call, so signing in or out changes the answer without a new interactor.
        return shopConfig.getSessionProvider().getData() != null;
    }
}
