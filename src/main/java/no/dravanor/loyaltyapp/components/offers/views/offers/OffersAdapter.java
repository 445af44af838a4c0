/*
 * A RecyclerView adapter over `AsyncDiffAdapter`, whose `getItems` and `submitList` hold the row
 * list. Each `OfferRRO` becomes an `OfferItem`, and a `FullSpanItem` can sit at the end as the
 * pagination row. `setOffers` replaces the list, `appendOffers` extends it, and `setLoadingMore`
 * adds or removes the pagination row in place with explicit notify calls. The loadingMore flag
 * records whether that row is present, and all three methods keep it in step. Binding hands each
 * holder the compact flag, the single-column choice and the config, and offer holders also get the
 * click callbacks.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import no.dravanor.loyaltyapp.components.offers.AppConfig;
import core.base.shared.common.offers.LayoutIds;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.asyncdiff.AsyncDiffAdapter;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.views.offers.items.FullSpanItem;
import no.dravanor.loyaltyapp.components.offers.views.offers.items.OfferItem;
import no.dravanor.loyaltyapp.components.offers.views.offers.items.OfferListItem;

public final class OffersAdapter
        extends AsyncDiffAdapter<OfferListItem.OfferListViewHolder, OfferListItem> {
    /**
     * True while the last item in the list is the pagination row.
     */
    private boolean loadingMore;
    private final Context context;
    private final boolean compact;
    private final AppConfig config;
    private final OfferDisplayMapper displayResolver;
    private final Function2<Integer, ImageView, Unit> onItemClickListener;
    private final Function2<Integer, Boolean, Unit> onItemLikeClickListener;
    private int layoutMode;

    public OffersAdapter(Context context, boolean compact, AppConfig config,
            OfferDisplayMapper displayResolver,
            Function2<? super Integer, ? super ImageView, Unit> onItemClickListener,
            Function2<? super Integer, ? super Boolean, Unit> onItemLikeClickListener) {
        super();
        this.context = context;
        this.compact = compact;
        this.config = config;
        this.displayResolver = displayResolver;
        // The casts only drop the wildcards so the functions can be stored and later handed to
        // offer holders.
        this.onItemClickListener = (Function2<Integer, ImageView, Unit>) onItemClickListener;
        this.onItemLikeClickListener = (Function2<Integer, Boolean, Unit>) onItemLikeClickListener;
        // Starts at 2, so the list is not single-column until `setLayoutMode(1)` is called.
        layoutMode = 2;
    }

    // Layout mode 1 shows the offers in a single column.
    private boolean isSingleColumn() {
        return layoutMode == 1;
    }

    public final void appendOffers(List<OfferRRO> items) {
        // For a List this capacity is simply items.size(), so 20 offers give an initial capacity
        // of 20.
        Collection<OfferListItem> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (OfferRRO rro : items) {
            collection.add(new OfferItem(rro, displayResolver.listDisplay(rro)));
        }
        // Appends to the current items as a new list, so the diff sees old rows unchanged and new
        // ones added at the end. A pagination row still showing is dropped, as the page it waited
        // for has come.
        List<OfferListItem> current = getItems();
        if (loadingMore) {
            // With 21 rows, the last being the pagination row, subList(0, 20) keeps the 20 offers;
            // this relies on the list being non-empty whenever loadingMore is set.
            current = current.subList(0, current.size() - 1);
            loadingMore = false;
        }
        submitList(CollectionsKt.plus(current, collection));
    }

    @Override
    public void onBindViewHolder(OfferListItem.OfferListViewHolder holder, int position) {
        // Callbacks are set again on every bind, so a recycled offer holder always carries this
        // adapter's listeners; pagination holders get none.
        if (holder instanceof OfferItem.OfferItemViewHolder) {
            OfferItem.OfferItemViewHolder offerHolder = (OfferItem.OfferItemViewHolder) holder;
            offerHolder.setOnImageClick(onItemClickListener);
            offerHolder.setOnLikeClick(onItemLikeClickListener);
        }
        OfferListItem item = getItems().get(position);
        // Single-column is derived from layoutMode at bind time, so rows bound after
        // `setLayoutMode` pick up the new mode.
        holder.bind(item, compact, isSingleColumn(), config);
    }

    @Override
    public OfferListItem.OfferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        OfferListItem.OfferListViewHolder holder;
        // View type 1 is an offer, view type 2 the full-span pagination row.
        if (viewType != 1) {
            if (viewType != 2) {
                throw new IllegalStateException("Unknown view type");
            }
            View itemView = inflater.inflate(LayoutIds.paginationLayout, parent, false);
            holder = new FullSpanItem.FullSpanViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(LayoutIds.offersRecyclerItem, parent, false);
            holder = new OfferItem.OfferItemViewHolder(itemView);
        }
        return holder;
    }

    public final void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public final void setOffers(List<OfferRRO> items) {
        ArrayList<OfferListItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (OfferRRO rro : items) {
            list.add(new OfferItem(rro, displayResolver.listDisplay(rro)));
        }
        // Clears the flag because the submitted list holds no pagination row.
        loadingMore = false;
        submitList(list);
    }

    public final void setLoadingMore(boolean loading) {
        // Calls that repeat the current state do nothing, so two true calls in a row never add a
        // second row.
        if (loading != loadingMore) {
            ArrayList<OfferListItem> adapterItems = getItems();
            if (loading) {
                // The current list is changed in place rather than through `submitList`, so the
                // insert is notified here; with 20 offers the row lands at index 20 and
                // notifyItemInserted(20) is sent.
                adapterItems.add(new FullSpanItem());
                notifyItemInserted(getItems().size() - 1);
            } else {
                // The last item is the pagination row added earlier; setOffers and appendOffers
                // drop it and clear loadingMore.
                adapterItems.remove(getItems().size() - 1);
                // After removal the size equals the row's old index: 21 items drop index 20,
                // leaving size 20, so notifyItemRemoved(20) is sent.
                notifyItemRemoved(getItems().size());
            }
            loadingMore = loading;
        }
    }

    /**
     * Finds the first row whose id matches by a linear scan. It returns Unit when such a row
     * exists, even if that row is not an `OfferItem`, and null when none matches. Only `OfferItem`
     * rows have their liked flag changed and a redraw notified.
     */
    public final Unit updateLikeState(int id, boolean liked) {
        Iterator<OfferListItem> iterator = getItems().iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getId() == id) {
                break;
            }
            index++;
        }
        Unit result = null;
        if (index > -1) {
            OfferListItem item = getItems().get(index);
            if (item instanceof OfferItem) {
                ((OfferItem) item).setLiked(liked);
                notifyItemChanged(index);
            }
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Full-span rows report type 2 and all other rows type 1, which `onCreateViewHolder` maps
        // to the pagination and offer layouts.
        return getItems().get(position).isFullSpan() ? 2 : 1;
    }
}
