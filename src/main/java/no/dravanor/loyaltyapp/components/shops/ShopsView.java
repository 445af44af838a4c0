package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * The shop list, as its presenter drives it.
 */
public interface ShopsView {

    /** The shops that pass the filters. */
    void showShops(List<Shop> shops);

    /**
     * This is the number as the shop lists it, and it may be null.
     */
    void callShop(String contactNumber);

    void openShop(Shop shop);
}
