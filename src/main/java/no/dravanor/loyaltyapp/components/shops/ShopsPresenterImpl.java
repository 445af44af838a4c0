/*
 * Relays the screen's search, category and favourite choices into the shared ShopListStore and
 * forwards each filtered result to the view's showShops on the main thread. attachView must come
 * before detachView, and onShopClicked needs a view attached.
 */
package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import app.tracking.events.ShopEvents;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListStore;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopsScope;

/**
 * Shows the shops the store lets through its filters; a tapped shop is called, or opened when the
 * config has the extended options.
 */
public final class ShopsPresenterImpl implements ShopsPresenter {
    private final ShopsScope scope;
    private final ShopListStore store;
    private final ShopEvents analytics;
    private final ShopConfig config;
    /**
     * Mirrors the value last given to the store so the view can ask for it when drawing the filter
     * row.
     */
    private boolean favouritesOnly;
    private ShopsView view;
    private Disposable subscription;

    public ShopsPresenterImpl(ShopsScope scope, ShopListStore store, ShopEvents analytics, ShopConfig config) {
        this.scope = scope;
        this.store = store;
        this.analytics = analytics;
        this.config = config;
    }

    @Override
    public void attachView(ShopsView view) {
        this.view = view;
        subscription = store.observeShops().observeOn(AndroidSchedulers.mainThread()).subscribe(view::showShops);
        // The favourite filter starts on only for the FAVOURITES scope; DaggerShopsComponent
        // passes ALL, so it starts off.
        onFavouriteFilterToggled(scope == ShopsScope.FAVOURITES);
        analytics.openShopList();
    }

    @Override
    public void detachView() {
        // Disposing stops further showShops calls before the view reference is dropped.
        subscription.dispose();
        view = null;
        analytics.flush();
    }

    @Override
    public void onQueryChanged(String query) {
        store.setQuery(query);
    }

    @Override
    public void onCategoriesSelected(List<String> categories) {
        store.setCategories(categories);
    }

    @Override
    public void onFavouriteFilterToggled(boolean active) {
        favouritesOnly = active;
        store.setFavouritesOnly(active);
    }

    @Override
    public boolean isFavouriteFilterActive() {
        return favouritesOnly;
    }

    @Override
    public void onShopClicked(Shop shop) {
        // With extended options the shop is opened; otherwise its contact number is dialled, and
        // the matching event is recorded first.
        if (config.isShopsExtendedOptions()) {
            analytics.openShop(shop.getId());
            view.openShop(shop);
        } else {
            analytics.callShop(shop.getId());
            view.callShop(shop.getContactNumber());
        }
    }
}
