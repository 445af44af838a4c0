/*
 * Holds the latest shop list and three filters (query, category and favourites) and emits filtered
 * lists to subscribers. publishShops and each setter push the raw list into a PublishSubject, and
 * observeShops maps every emission through applyFilters. A PublishSubject does not replay, so a
 * new subscriber sees nothing until the next publish or filter change.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * A ReactiveX store for sending latest Shops to UI that listens various filters and fire new Shop
 * list if any filter is updated. You can feed latest shop lists via {@link
 * #publishShops(List)}; then set filters. The store will fire latest shop list internally.
 */
public final class ShopListStore {

    private final PublishSubject<List<Shop>> subject;
    private final QueryFilter searchFilter;
    private final CategoryFilter categoryFilter;
    private final FavouriteFilter favouriteFilter;

    /**
     * Last list given to publishShops. It stays null until then, which tells the setters there is
     * nothing to re-emit yet.
     */
    private List<? extends Shop> latestShops;

    public ShopListStore() {
        subject = PublishSubject.create();
        searchFilter = new QueryFilter();
        categoryFilter = new CategoryFilter();
        favouriteFilter = new FavouriteFilter();
    }

    public final void publishShops(List<? extends Shop> list) {
        subject.onNext((List<Shop>) list);
        this.latestShops = list;
    }

    /**
     * Applies the query, category and favourite filters in sequence, copying survivors into a new
     * list each time, so a shop must pass all three. Example: 10 shops, 6 match the query, 4 of
     * those match the categories, 2 of those are favourites, so 2 are returned.
     */
    private List<Shop> applyFilters(List<? extends Shop> list) {
        List<Shop> filtered;
        List<Shop> result = new ArrayList<>();

        for (Shop shop : list) {
            if (searchFilter.matches(shop))
                result.add(shop);
        }

        filtered = result;
        result = new ArrayList<>();
        for (Shop shop : filtered) {
            if (categoryFilter.matches(shop))
                result.add(shop);
        }
        filtered = result;
        result = new ArrayList<>();
        for (Shop shop : filtered) {
            if (favouriteFilter.matches(shop))
                result.add(shop);
        }
        return result;
    }

    public final Observable<List<Shop>> observeShops() {
        PublishSubject<List<Shop>> filteredPS = subject;
        // subscribeOn affects only subscription. onNext runs on the caller's thread, so
        // applyFilters runs on whichever thread calls publishShops or a setter.
        Observable<List<Shop>> mappedObservable = filteredPS.subscribeOn(Schedulers.io()).map(new Function<List<? extends Shop>, List<Shop>>() {
            @Override
            public final List<Shop> apply(List<? extends Shop> it) {
                return applyFilters(it);
            }
        });
        return mappedObservable;
    }

    public final void clearQuery() {
        // Goes through setQuery so clearing also re-emits the latest list.
        setQuery("");
    }

    // PRODUCING OPERATIONS
    public final void setQuery(String query) {
        searchFilter.setQuery(query);
        // Re-emitting the stored list makes subscribers get it refiltered with the new query. The
        // category and favourite setters below do the same.
        if (latestShops != null)
            subject.onNext((List<Shop>) latestShops);
    }

    public final void setCategories(List<String> categories) {
        categoryFilter.setSelectedCategories(categories);
        if (latestShops != null)
            subject.onNext((List<Shop>) latestShops);
    }

    public final void setFavouritesOnly(boolean favouritesOnly) {
        favouriteFilter.setFavouritesOnly(favouritesOnly);
        if (latestShops != null)
            subject.onNext((List<Shop>) latestShops);
    }
}
