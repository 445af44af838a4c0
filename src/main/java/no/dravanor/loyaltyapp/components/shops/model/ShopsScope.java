package no.dravanor.loyaltyapp.components.shops.model;

/**
 * Which shops a list starts with: all of them, or the member's favourites.
 */
public enum ShopsScope {
    /**
     * FAVOURITES starts the presenter with the favourite filter on.
     */
    ALL, FAVOURITES
}
