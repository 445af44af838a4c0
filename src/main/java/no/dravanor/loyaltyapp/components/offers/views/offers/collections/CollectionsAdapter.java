/*
 * Adapter that shows collections as CollectionItem cells and tracks at most one selected position.
 * Each selection change is reported to a listener as a position plus either a collection id or
 * null. New lists go through the async diff base's submitList. A position requested while the list
 * is still empty is held as pending and applied in onUpdatesFinished. Taps may toggle the
 * selection off depending on singleSelection, while setSelectedPosition and selectByCollectionId
 * always select, and a position of -1 clears the selection.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.dravanor.loyaltyapp.components.offers.resources.LayoutIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO;
import no.dravanor.loyaltyapp.components.offers.tools.asyncdiff.AsyncDiffAdapter;

import timber.log.Timber;

public final class CollectionsAdapter extends AsyncDiffAdapter<CollectionItem.ViewHolder, CollectionItem> {
    /**
     * Position of the highlighted cell, or null; onBindViewHolder compares each bound position
     * against it.
     */
    private Integer selectedPosition;
    /**
     * Position requested before any items existed; it is applied once, after the next list update
     * finishes.
     */
    private Integer pendingPosition;
    /**
     * When true, tapping the selected cell keeps it selected; when false, the tap clears the
     * selection.
     */
    private final boolean singleSelection;
    /**
     * Called with the position and the collection id on selection, or the position and null on
     * clearing, and only when the selected position actually changes.
     */
    private final Function2<Integer, Integer, Unit> selectionListener;

    public final class ItemClick extends Lambda<Unit> implements Function0<Unit> {
        final int position;

        /**
         * Captures the adapter position at bind time; the click passes it to selectItem, which
         * does not force selection, so the toggle rule applies.
         */
        public ItemClick(int position) {
            super(0);
            this.position = position;
        }

        @Override
        public Unit invoke() {
            handleClick();
            return Unit.INSTANCE;
        }

        public final void handleClick() {
            CollectionsAdapter.handleItemClick(CollectionsAdapter.this, this.position);
        }
    }

    private final void selectItem(int i) {
        // The non-forced path used only by taps.
        updateSelection(i, false);
    }

    @Override
    protected void onUpdatesFinished() {
        // The pending position is applied with forced selection and then cleared, so it is used
        // only once.
        Integer position = this.pendingPosition;
        if (position != null) {
            updateSelection(position.intValue(), true);
            this.pendingPosition = null;
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(CollectionItem.ViewHolder viewHolder, int i) {
        // Selection is worked out from selectedPosition on every bind rather than stored on the
        // item.
        viewHolder.bind(getItems().get(i), this.selectedPosition != null && this.selectedPosition.intValue() == i, new ItemClick(i));
    }

    @Override
    public CollectionItem.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(LayoutIds.item_collection, parent, false);
        return new CollectionItem.ViewHolder(inflate);
    }

    public final void setItems(List<OffersCollectionRRO> newItems) {
        // Presized to the size of the incoming list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(newItems, 10));
        for (OffersCollectionRRO it : newItems) {
            arrayList.add(new CollectionItem(it));
        }
        // selectedPosition is not remapped, so after a new list it still points at the same index,
        // even if a different collection now sits there.
        submitList(arrayList);
    }

    public final void setSelectedPosition(int position) {
        // An empty list means no items have arrived yet, so the request waits for
        // onUpdatesFinished; a second call before then overwrites the first.
        if (getItems().size() == 0) {
            this.pendingPosition = Integer.valueOf(position);
        } else {
            updateSelection(position, true);
        }
    }

    /**
     * Forces selection of the first item whose id matches. A null or unknown id gives -1, which
     * clears the selection. Example: ids [4, 9, 12] with collectionId 9 select position 1.
     */
    public final void selectByCollectionId(Integer collectionId) {
        int i;
        Iterator it = getItems().iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                Object item = it.next();
                if (collectionId != null && ((CollectionItem) item).getId() == collectionId.intValue()) {
                    i = index;
                    break;
                }
                index++;
            } else {
                i = -1;
                break;
            }
        }
        updateSelection(i, true);
    }

    private final void updateSelection(int i, boolean selectAtNotSingle) {
        boolean result;
        Integer currentPosition = this.selectedPosition;
        // Any non-negative position at or past the end is logged and ignored, leaving the
        // selection and the listener untouched; -1 passes this check.
        if (i >= getItems().size()) {
            ArrayList<CollectionItem> arrayList = getItems();
            StringBuilder sb = new StringBuilder();
            sb.append("No such position on item list (position: ");
            sb.append(i);
            sb.append(", items.size: ");
            sb.append(arrayList.size());
            Timber.e(sb.toString());
            return;
        }
        // Without forced selection, tapping the selected item again clears the selection
        if (this.singleSelection || selectAtNotSingle) {
            // Example: position 3 is selected and 3 is tapped without singleSelection, so result
            // is true, the selection becomes null and the listener gets (3, null). With
            // singleSelection, 3 stays selected and no one is notified.
            result = i == -1;
        } else {
            if (i != -1) {
                Integer num = currentPosition;
                if (num != null && i == num.intValue()) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = true;
            }
        }
        this.selectedPosition = !result ? Integer.valueOf(i) : null;
        // The old and new cells are both redrawn so one drops the highlight and the other gains
        // it; an unchanged position produces no redraw and no callback.
        if (!Intrinsics.areEqual(currentPosition, this.selectedPosition)) {
            if (currentPosition != null) {
                notifyItemChanged(currentPosition.intValue());
            }
            Integer num2 = this.selectedPosition;
            if (num2 != null) {
                notifyItemChanged(num2.intValue());
            }
            if (this.selectedPosition != null) {
                Function2<Integer, Integer, Unit> listener = this.selectionListener;
                Integer valueOf = Integer.valueOf(i);
                ArrayList<CollectionItem> arrayList2 = getItems();
                Integer num3 = this.selectedPosition;
                Integer collectionId = Integer.valueOf(arrayList2.get(num3.intValue()).getId());
                listener.invoke(valueOf, collectionId);
            } else {
                this.selectionListener.invoke(Integer.valueOf(i), null);
            }
        }
    }

    /**
     * Static entry point through which ItemClick reaches the private selectItem.
     */
    public static final void handleItemClick(CollectionsAdapter collectionsAdapter, int position) {
        collectionsAdapter.selectItem(position);
    }

    /**
     * Used only to inflate the item layout for new holders.
     */
    private final Context context;

    public CollectionsAdapter(Context context, boolean singleSelection, Function2<? super Integer, ? super Integer, Unit> selectionListener) {
        this.context = context;
        this.singleSelection = singleSelection;
        // The wildcard-typed listener is stored under the exact Integer and Unit types the adapter
        // invokes it with.
        this.selectionListener = (Function2<Integer, Integer, Unit>) selectionListener;
    }
}
