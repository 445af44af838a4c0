/*
 * A list entry that takes two grid spans instead of one and reports itself as full-span, so the
 * base holder marks its staggered layout params full-span. Every instance gets id -1, and its
 * holder simply returns the given view.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.items;

import android.view.View;

public final class FullSpanItem extends OfferListItem {
    @Override
    public int getSpanSize() {
        return 2;
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    public FullSpanItem() {
        super(-1);
    }

    /**
     * ViewHolder for the full-span item.
     */
    public static final class FullSpanViewHolder extends OfferListViewHolder {

        private final View view2;

        @Override
        public View getContainerView() {
            return this.view2;
        }

        public FullSpanViewHolder(View containerView) {
            super(containerView);
            this.view2 = containerView;
        }

    }

}
