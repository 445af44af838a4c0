package no.dravanor.loyaltyapp.components.shops;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * The texts of a shop's row.
 */
public interface ShopFormatter {
    /**
     * ShopInfoFormatter implements this, and ShopsInteractor hands it to the screen.
     */
    String formatName(Shop shop);

    String formatDetails(Shop shop);
}
