/*
 * Represents one shop row in a grouped list and draws it into a reused row view. ShopItem holds
 * the shop, its preformatted text, a listener and an opening-hours mapper. ShopViewHolder.bind
 * casts the item back and, steered by a ShopConfig, fills in the header, details, favourite
 * button, opening hours, logo, call icon, position and row click. Every branch sets each view's
 * visibility either way, so a reused holder keeps nothing from the shop it showed before. The call
 * icon and the row click use the same canCall/canOpenDetails test, so the icon appears exactly
 * when a tap does something.
 */
package no.dravanor.loyaltyapp.components.shops.items

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import no.dravanor.loyaltyapp.components.shops.ShopConfig
import no.dravanor.loyaltyapp.components.shops.ShopResources
import no.dravanor.loyaltyapp.components.shops.ShopViewIds
import no.dravanor.loyaltyapp.components.shops.hours.OpeningHoursMapper
import no.dravanor.loyaltyapp.components.shops.model.Shop
import java.util.Locale

data class ShopItem(
    val shop: Shop,
    val formattedName: String,
    val formattedDetails: String,
    val shopItemListener: ShopItemListener,
    val openingHoursMapper: OpeningHoursMapper,
    val showFavouriteButton: Boolean
) : ListItem() {
    override fun getType(): ItemType = ItemType.SHOP

    /**
     * The shop name must be non-empty, because substring(0, 1) throws on an empty string.
     * Uppercasing uses the device locale, so the same letter can come out differently under
     * different locales.
     */
    override fun getHeaderLetter(): String = shop.name.substring(0, 1).uppercase(Locale.getDefault())

    /**
     * Two items match when they hold the same shop id, even if name, details or flags differ. The
     * cast relies on super.isSameItem having returned false for any item that is not a ShopItem.
     */
    override fun isSameItem(other: ListItem): Boolean {
        if (!super.isSameItem(other)) return false
        val otherShop = (other as ShopItem).shop
        return shop.id == otherShop.id
    }

    /**
     * Both callbacks identify the shop by its id, not by its list position.
     */
    interface ShopItemListener {
        fun onFavouriteChanged(id: String, favourite: Boolean)
        fun onShopClicked(id: String)
    }

    class ShopViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val favouriteButton: ImageButton = itemView.findViewById(ShopViewIds.ib_favourite)
        private val header: TextView = itemView.findViewById(ShopViewIds.header)
        private val details: TextView = itemView.findViewById(ShopViewIds.details)
        private val position: TextView = itemView.findViewById(ShopViewIds.position)
        private val openingHours: TextView = itemView.findViewById(ShopViewIds.opening_hours)
        private val callView: ImageView = itemView.findViewById(ShopViewIds.call)
        private val logoView: ImageView = itemView.findViewById(ShopViewIds.shop_logo)

        /**
         * A null list from the mapper gives an empty string. Otherwise each entry's range becomes
         * a "days: hours" line, in reverse list order. For example, entries [A, B] give "B.days:
         * B.hours", a newline, then "A.days: A.hours".
         */
        private fun buildOpeningHours(shop: Shop, mapper: OpeningHoursMapper): String {
            val openingHoursList = mapper.getOpeningHours(shop) ?: return ""
            val openingHoursBuilder = StringBuilder()
            openingHoursList
                .map { it.range }
                .reversed()
                .forEach { current ->
                    openingHoursBuilder
                        .append(current.days)
                        .append(": ")
                        .append(current.hours)
                        .append("\n")
                }
            // Removes the newline after the last line, along with any trailing whitespace in the
            // final hours text.
            return openingHoursBuilder.trimEnd().toString()
        }

        /**
         * A free-text openingHours value takes priority over openingHoursArray. When both are
         * null, the result is an empty string.
         */
        private fun resolveOpeningHours(shop: Shop, mapper: OpeningHoursMapper): String {
            if (shop.openingHours != null) {
                return shop.openingHours.orEmpty()
            }
            return if (shop.openingHoursArray != null) buildOpeningHours(shop, mapper) else ""
        }

        // A missing or zero-length string counts as empty.
        private fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()

        /**
         * The icon depends only on the extended-options flag. Whether the icon is shown at all is
         * decided separately, from the shop's data.
         */
        private fun setCallIcon(useShopsExtendedOptions: Boolean, callView: ImageView) {
            callView.setImageDrawable(
                ContextCompat.getDrawable(
                    callView.context,
                    if (useShopsExtendedOptions) {
                        ShopResources.callIconEnabled
                    } else {
                        ShopResources.callIconDisabled
                    }
                )
            )
        }

        private fun updateCallVisibility(
            useShopsExtendedOptions: Boolean,
            showShopWebsite: Boolean,
            shop: Shop,
            callView: ImageView
        ) {
            // The icon is visible when either action is available. This is the same test that bind
            // uses for the row click.
            callView.visibility = if (canCall(useShopsExtendedOptions, shop) ||
                canOpenDetails(useShopsExtendedOptions, showShopWebsite, shop)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * An empty details string hides the view. The old text is left in place but is not
         * visible.
         */
        private fun setDetails(formattedDetails: String) {
            if (!isEmpty(formattedDetails)) {
                details.visibility = View.VISIBLE
                details.text = formattedDetails
            } else {
                details.visibility = View.GONE
            }
        }

        private fun bindFavourite(item: ShopItem) {
            // A null favourite value is treated as not favourite.
            val isFavourite = item.shop.isFavourite ?: false
            favouriteButton.isSelected = isFavourite
            favouriteButton.setOnClickListener(
                View.OnClickListener {
                    // Reports the opposite of the button's current selected state, read at click
                    // time. Nothing here changes the selection, so the button only updates when
                    // the row is bound again with updated shop data.
                    item.shopItemListener.onFavouriteChanged(item.shop.id, !favouriteButton.isSelected)
                }
            )
            favouriteButton.visibility = View.VISIBLE
        }

        private fun loadLogo(showShopsLogo: Boolean, shop: Shop, logoView: ImageView) {
            if (showShopsLogo) {
                logoView.visibility = View.VISIBLE
                // A shop without an image loads the placeholder directly. A failed image load also
                // falls back to the placeholder.
                Picasso.with(logoView.context)
                    .run {
                        if (shop.image != null) {
                            load(shop.image!!.url)
                        } else {
                            load(ShopResources.logoPlaceholder)
                        }
                    }
                    .error(ShopResources.logoPlaceholder)
                    .into(logoView)
            } else {
                logoView.visibility = View.GONE
            }
        }

        private fun bindOpeningHours(
            showShopsOpeningHours: Boolean,
            shop: Shop,
            openingHoursView: TextView,
            mapper: OpeningHoursMapper
        ) {
            // The text is written only when the view is shown. When the view is hidden, its old
            // text stays but cannot be seen.
            openingHoursView.visibility = if (showShopsOpeningHours) {
                openingHoursView.text = resolveOpeningHours(shop, mapper)
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * The position shows only when the config flag is on and the shop has a non-empty position
         * string.
         */
        private fun bindPosition(useUglyShopsPositionHack: Boolean, shop: Shop, positionView: TextView) {
            positionView.visibility = if (useUglyShopsPositionHack && !isEmpty(shop.shopPositionString)) {
                positionView.text = shop.shopPositionString
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Needs extended options. After that, it is true when the shop has a number, an email or a
         * url, or when the website is not shown. For example, with no contact data,
         * showShopWebsite true gives false, while showShopWebsite false gives true.
         */
        private fun canOpenDetails(useShopsExtendedOptions: Boolean, showShopWebsite: Boolean, shop: Shop): Boolean {
            val hasContactInfo = !(
                isEmpty(shop.contactNumber) &&
                    isEmpty(shop.email) &&
                    isEmpty(shop.url)
                )
            return useShopsExtendedOptions && (hasContactInfo || !showShopWebsite)
        }

        /**
         * Direct calling applies only without extended options, and to a shop with a number.
         */
        private fun canCall(useShopsExtendedOptions: Boolean, shop: Shop): Boolean =
            !useShopsExtendedOptions && !isEmpty(shop.contactNumber)

        override fun bind(item: ListItem, config: ShopConfig) {
            // Assumes only ShopItem instances are bound to this holder; any other item type fails
            // the cast.
            val shopItem = item as ShopItem
            val shop = shopItem.shop
            val formattedName = shopItem.formattedName
            val formattedDetails = shopItem.formattedDetails
            val shopItemListener = shopItem.shopItemListener
            val openingHoursMapper = shopItem.openingHoursMapper

            header.text = formattedName
            setDetails(formattedDetails)
            // When the flag is off the button is hidden, so a recycled holder shows no button
            // left from an earlier shop.
            if (shopItem.showFavouriteButton) {
                bindFavourite(shopItem)
            } else {
                favouriteButton.visibility = View.GONE
            }

            bindOpeningHours(config.isShowShopsOpeningHours, shop, openingHours, openingHoursMapper)
            loadLogo(config.isShowShopsLogo, shop, logoView)
            setCallIcon(config.isShopsExtendedOptions, callView)
            updateCallVisibility(
                config.isShopsExtendedOptions,
                config.isShowShopWebsite,
                shop,
                callView
            )
            bindPosition(config.isUseUglyShopsPositionHack, shop, position)

            // An empty listener replaces the previous shop's listener, so a reused row can never
            // report an old id. Setting a listener at all still leaves the row clickable.
            val itemClickListener = if (canCall(config.isShopsExtendedOptions, shop) ||
                canOpenDetails(config.isShopsExtendedOptions, config.isShowShopWebsite, shop)
            ) {
                View.OnClickListener {
                    shopItemListener.onShopClicked(shop.id)
                }
            } else {
                View.OnClickListener { }
            }
            itemView.setOnClickListener(itemClickListener)
        }
    }
}
