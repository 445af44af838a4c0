/*
 * Base for entries in the offers list. Each entry carries an int id, also handed to Item, and a
 * span size. Its holder base applies full-span layout when the item asks for it, before subclasses
 * bind their own content.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import no.dravanor.loyaltyapp.components.offers.AppConfig;

import kotlinx.android.extensions.LayoutContainer;

import no.dravanor.loyaltyapp.components.offers.tools.asyncdiff.Item;

public abstract class OfferListItem extends Item {
    private final int id;

    public int getId() {
        return this.id;
    }

    public abstract int getSpanSize();

    public boolean isFullSpan() {
        return false;
    }

    public OfferListItem(int id) {
        super(id);
        this.id = id;
    }

    /**
     * ViewHolder providing binding logic
     */
    public abstract static class OfferListViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View view;

        public OfferListViewHolder(View v) {
            super(v);
            this.view = v;
        }

        /**
         * Only ever sets full span to true, and only when the layout params come from a
         * StaggeredGridLayoutManager. Params from other layout managers, and items that are not
         * full-span, leave the params untouched.
         */
        public void bind(OfferListItem item, boolean likeEnabled, boolean largeSize, AppConfig config){
            ViewGroup.LayoutParams layoutParams = getContainerView().getLayoutParams();
            if (item.isFullSpan() && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

        @Override
        public View getContainerView(){
            return view;
        }
    }
}
