/*
 * Passes every shop unless favourites-only mode is on. In that mode it keeps only shops whose
 * favourite flag is TRUE.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class FavouriteFilter {
    private boolean favouritesOnly;

    public final void setFavouritesOnly(boolean favouritesOnly) {
        this.favouritesOnly = favouritesOnly;
    }

    public boolean matches(Shop shop) {
        if (favouritesOnly) {
            // Boolean.TRUE.equals treats a null flag as not favourite without unboxing it.
            return Boolean.TRUE.equals(shop.isFavourite());
        }
        return true;
    }
}
