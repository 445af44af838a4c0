/*
 * Adapts the ListItems built by ShopCollectionActivity.showShops to the RecyclerView: each item's
 * type picks its row layout and holder, and each holder binds its own item together with the shop
 * config.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.items.CategoryFilterItem;
import no.dravanor.loyaltyapp.components.shops.items.ItemType;
import no.dravanor.loyaltyapp.components.shops.items.ItemViewHolder;
import no.dravanor.loyaltyapp.components.shops.items.ListItem;
import no.dravanor.loyaltyapp.components.shops.items.ShopHeaderItem;
import no.dravanor.loyaltyapp.components.shops.items.ShopItem;

/**
 * The rows of the shop list: the filter, the letter headers and the shops.
 */
final class ShopsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final ShopConfig config;
    private List<ListItem> items = new ArrayList<>();

    ShopsAdapter(ShopConfig config) {
        this.config = config;
    }

    /**
     * The list is taken as given, not copied, and every row is redrawn, since no change detail is
     * worked out.
     */
    void setItems(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ItemType's ordinal, which onCreateViewHolder turns back into the
        // constant with values(); both sides must keep this same mapping.
        return items.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (ItemType.values()[viewType]) {
            case SHOP:
                return new ShopItem.ShopViewHolder(inflater.inflate(ShopResources.layoutShop, parent, false));
            case CATEGORY_FILTER:
                return new CategoryFilterItem.CategoryFilterViewHolder(inflater.inflate(ShopResources.layoutCategoryFilter, parent, false));
            // Any type other than SHOP and CATEGORY_FILTER gets a plain TextView header built in
            // code instead of inflated.
            default:
                TextView header = new TextView(parent.getContext());
                // Padding is 8 dp in pixels, doubled on the left: at density 2 that is 16 pixels
                // on three sides and 32 on the left.
                int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
                header.setPadding(padding * 2, padding, padding, padding);
                header.setTextAppearance(android.R.style.TextAppearance_Medium);
                return new ShopHeaderItem.HeaderViewHolder(header);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position), config);
    }
}
