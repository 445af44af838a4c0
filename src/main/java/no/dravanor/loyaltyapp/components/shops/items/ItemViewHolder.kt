package no.dravanor.loyaltyapp.components.shops.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.dravanor.loyaltyapp.components.shops.ShopConfig

/** Shows one row of the shop list. */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The item is the row's ListItem, and the adapter passes its own config.
     */
    abstract fun bind(item: ListItem, config: ShopConfig)
}
