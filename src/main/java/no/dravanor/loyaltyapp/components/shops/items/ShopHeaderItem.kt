/*
 * Header row of the shop list, keyed by its letter; its view holder writes that letter into the
 * row view, which must be a TextView or the cast fails.
 */
package no.dravanor.loyaltyapp.components.shops.items

import android.view.View
import android.widget.TextView
import no.dravanor.loyaltyapp.components.shops.ShopConfig

/** The letter heading the shops whose names start with it. */
class ShopHeaderItem(private val letter: String) : ListItem() {
    override fun getType(): ItemType = ItemType.HEADER

    /**
     * Two headers compare equal in isSameItem exactly when their letters match.
     */
    override val key: String
        get() = letter

    override fun getHeaderLetter(): String = letter

    class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bind(item: ListItem, config: ShopConfig) {
            (itemView as TextView).text = item.getHeaderLetter()
        }
    }
}
