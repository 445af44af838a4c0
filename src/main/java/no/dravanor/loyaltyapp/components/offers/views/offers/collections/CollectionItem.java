/*
 * Immutable list item for one offer collection, together with the RecyclerView holder that draws
 * it. Items are built from a collection response, and a missing title becomes an empty string.
 * Equality and hashing cover the id, title, image ratio and image URL, so two items built from
 * equal data compare equal. The holder sets each cell's width from its layout height and the
 * item's ratio, loads the image, attaches the click callback and shows the selection overlay.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlinx.android.extensions.LayoutContainer;

import no.dravanor.loyaltyapp.components.offers.resources.DrawableIds;
import no.dravanor.loyaltyapp.components.offers.resources.ViewIds;

import java.util.HashMap;

import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO;
import no.dravanor.loyaltyapp.components.offers.tools.asyncdiff.Item;

public final class CollectionItem extends Item {
    /**
     * getId, equals, hashCode and toString all read this copy of the id that was passed to the
     * superclass.
     */
    private final int id2;
    private final String title;
    private final double imageRatio;
    private final String imageUrl;

    public CollectionItem(int id, String title, double imageRatio, String imageUrl) {
        super(id);
        this.id2 = id;
        this.title = title;
        this.imageRatio = imageRatio;
        this.imageUrl = imageUrl;
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;
        /**
         * Created on first lookup; it maps a view id to the view found under the container, so
         * each view id is searched for once per holder.
         */
        private HashMap viewCache;

        private final void applyItemSize(CollectionItem item) {
            // Width is height times the ratio, rounded. For example, a height of 200 px and a
            // ratio of 1.5 give a width of 300 px, so this expects the layout to set a fixed pixel
            // height.
            double size = getContainerView().getLayoutParams().height * item.getImageRatio();
            getContainerView().getLayoutParams().width = MathKt.roundToInt(size);
        }

        private final void setSelectedState(boolean selected) {
            View view = findViewCached(ViewIds.v_selection_overlay);
            // The overlay dims every item except the selected one
            view.setVisibility(selected ? 8 : 0);
        }

        /**
         * Returns null when the holder has no container view. Otherwise a cache miss searches the
         * container and stores the result under the id.
         */
        public View findViewCached(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public final void bind(CollectionItem item, boolean selected, Function0<Unit> onClickListener) {
            applyItemSize(item);
            // A new listener is attached on every bind, so a recycled holder reports only the
            // position it was last bound to.
            getContainerView().setOnClickListener(new ClickListener(onClickListener));
            TextView view = (TextView) findViewCached(ViewIds.tv_title);
            view.setText(item.getTitle());
            // The placeholder drawable shows until Picasso delivers the image from the item's URL.
            Picasso.with(getContainerView().getContext()).load(item.getImageUrl()).placeholder(DrawableIds.placeholder).into((ImageView) findViewCached(ViewIds.iv_image));
            setSelectedState(selected);
        }
    }

    public CollectionItem(OffersCollectionRRO rro) {
        // Only the title gets a default; the image ratio and URL are passed through unchanged.
        this(rro.getId(), rro.getTitle() == null ? "" : rro.getTitle(), rro.getImageRatio(), rro.getImageUrl());
    }

    public final int getId() {
        return this.id2;
    }

    public final double getImageRatio() {
        return this.imageRatio;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CollectionItem) {
                CollectionItem collectionItem = (CollectionItem) other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which keeps equals consistent with the bit-based ratio hash below.
                if (this.id2 != collectionItem.id2 || !Intrinsics.areEqual(this.title, collectionItem.title) || Double.compare(this.imageRatio, collectionItem.imageRatio) != 0 || !Intrinsics.areEqual(this.imageUrl, collectionItem.imageUrl)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all four fields with the multiplier 31. The ratio is hashed the way
        // Double.hashCode does it, by XOR-ing the high and low 32 bits of its raw bits.
        int idHash = this.id2 * 31;
        int hashCode = (idHash + (this.title != null ? this.title.hashCode() : 0)) * 31;
        long ratioBits = Double.doubleToLongBits(this.imageRatio);
        return (hashCode + (int) (ratioBits ^ (ratioBits >>> 32))) * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CollectionItem(id=" + this.id2 + ", title=" + this.title + ", imageRatio=" + this.imageRatio + ", imageUrl=" + this.imageUrl + ")";
    }
}
