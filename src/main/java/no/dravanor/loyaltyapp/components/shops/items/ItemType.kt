package no.dravanor.loyaltyapp.components.shops.items

/** The kinds of rows of the shop list. */
enum class ItemType {
    /**
     * The ordinal is the adapter's view type, and HEADER has no layout.
     */
    CATEGORY_FILTER, HEADER, SHOP
}
