package no.dravanor.loyaltyapp.components.shops.items

/**
 * A row of the shop list: the filter, a letter header or a shop.
 */
abstract class ListItem {
    abstract fun getType(): ItemType

    /** Identifies the row among the others; shops are told apart by isSameItem. */
    open val key: String
        get() = getType().name

    /** The letter the row belongs under. */
    open fun getHeaderLetter(): String = ""

    /**
     * The filter row's key is its type name, so any two filter rows count as the same.
     */
    open fun isSameItem(other: ListItem): Boolean = other.getType() == getType() && other.key == key
}
