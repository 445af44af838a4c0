package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * The shop list's presenter: it filters the shops and acts on a tapped shop.
 */
public interface ShopsPresenter {

    /**
     * Each attachView must be followed by detachView before the next attachView.
     */
    void attachView(ShopsView view);

    void detachView();

    void onQueryChanged(String query);

    void onCategoriesSelected(List<String> categories);

    void onFavouriteFilterToggled(boolean active);

    boolean isFavouriteFilterActive();

    void onShopClicked(Shop shop);
}
