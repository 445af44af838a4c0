/*
 * Turns a list of shops into list rows. The rows are either plain ShopItems in the given order or,
 * after sorting by first letter, grouped with a ShopHeaderItem before each letter group. Both
 * paths build each ShopItem the same way: name and details are formatted through the
 * ShopFormatter, and each row gets the same listener, opening-hours mapper and favourite-button
 * flag.
 */
package no.dravanor.loyaltyapp.components.shops.items

import no.dravanor.loyaltyapp.components.shops.ShopFormatter
import no.dravanor.loyaltyapp.components.shops.hours.OpeningHoursMapper
import no.dravanor.loyaltyapp.components.shops.model.Shop
import java.text.Collator

internal class ShopItemFactory {
    companion object {
        fun createShopItems(
            items: List<Shop>,
            formatter: ShopFormatter,
            onShopClickListener: ShopItem.ShopItemListener,
            openingHoursMapper: OpeningHoursMapper,
            showFavouriteButton: Boolean
        ): List<ListItem> {
            // Sized up front for one row per shop. The rows keep the input order.
            val result = ArrayList<ListItem>(items.size)

            for (item in items) {
                result += ShopItem(
                    shop = item,
                    formattedName = formatter.formatName(item),
                    formattedDetails = formatter.formatDetails(item),
                    shopItemListener = onShopClickListener,
                    openingHoursMapper = openingHoursMapper,
                    showFavouriteButton = showFavouriteButton
                )
            }

            return result
        }

        fun createShopItemsWithHeaders(
            items: List<Shop>,
            formatter: ShopFormatter,
            onShopClickListener: ShopItem.ShopItemListener,
            openingHoursMapper: OpeningHoursMapper,
            showFavouriteButton: Boolean
        ): List<ListItem> {
            val collator = Collator.getInstance()
            // At SECONDARY strength, letters that differ only in case compare equal, while
            // accented letters still differ from plain ones.
            collator.strength = Collator.SECONDARY

            // sortedWith is stable, so shops with the same first letter keep their input order.
            val orderedItems = items.sortedWith(ShopNameComparator(collator))
            val result = ArrayList<ListItem>()
            // The start value makes the first shop open a header, unless its name itself begins
            // with an underscore.
            var currentCategory = "_"

            // A header item is inserted whenever the first letter of the shop name changes
            for (item in orderedItems) {
                // Every shop name must be non-empty, because substring(0, 1) throws on an empty
                // string.
                val itemCategory = item.name.substring(0, 1)

                // For example, "apple", "Banana", "bakery" give header A, apple, header B, Banana,
                // bakery, because "b" starts with "B" when case is ignored.
                val categoryItems = if (itemCategory.startsWith(currentCategory, true)) {
                    listOf(
                        ShopItem(
                            shop = item,
                            formattedName = formatter.formatName(item),
                            formattedDetails = formatter.formatDetails(item),
                            shopItemListener = onShopClickListener,
                            openingHoursMapper = openingHoursMapper,
                            showFavouriteButton = showFavouriteButton
                        )
                    )
                } else {
                    // The stored letter is uppercase so the header reads uniformly. The
                    // case-insensitive check above still groups lowercase names under it.
                    currentCategory = itemCategory.uppercase()
                    listOf(
                        ShopHeaderItem(currentCategory),
                        ShopItem(
                            shop = item,
                            formattedName = formatter.formatName(item),
                            formattedDetails = formatter.formatDetails(item),
                            shopItemListener = onShopClickListener,
                            openingHoursMapper = openingHoursMapper,
                            showFavouriteButton = showFavouriteButton
                        )
                    )
                }

                result.addAll(categoryItems)
            }

            return result
        }

        // Orders shops by the first letter of their name only
        internal class ShopNameComparator(private val collator: Collator): Comparator<Shop> {
            /**
             * Only the first character is compared, with the collator's case-insensitive strength.
             */
            override fun compare(a: Shop, b: Shop): Int {
                val nameA = a.name.substring(0, 1)
                val nameB = b.name.substring(0, 1)

                return collator.compare(nameA, nameB)
            }
        }
    }
}
