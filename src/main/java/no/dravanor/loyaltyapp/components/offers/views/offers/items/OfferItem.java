/*
 * Models one offer card and binds it to a card view. The OfferRRO constructor copies the offer's
 * id, liked flag, image ratio and URLs plus the caption, header and body from the display, then
 * picks one of five singleton OfferState styles from the offer's flags. OfferItemViewHolder.bind
 * writes the texts, text sizes, like button and Picasso image into views it caches by id, then
 * lets the state restyle the status label, image and top bar. Like and card taps leave through two
 * callbacks the owner sets on the holder. equals and hashCode cover every field, liked included.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.items;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import no.dravanor.loyaltyapp.components.offers.AppConfig;
import app.components.offers.ui.res.Dimens;
import app.components.offers.ui.res.Drawables;
import app.components.offers.ui.res.Strings;
import app.components.offers.ui.res.Styles;
import app.components.offers.ui.res.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.date.OfferImageHelper;
import no.dravanor.loyaltyapp.components.offers.tools.date.TextViewUtils;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;

public final class OfferItem extends OfferListItem {
    private final int offerId;
    private final String caption;
    private final String header;
    private final String body;
    /**
     * Not final, because setLiked can change it after construction. Since equals and hashCode read
     * it, changing it while the item sits in a hash-based collection changes its hash.
     */
    private boolean liked;
    /**
     * Kept for equals, hashCode and toString; bind in this file does not read it.
     */
    private final double imageRatio;
    private final String imageUrl;
    private final String largeImageUrl;
    /**
     * Not final because the OfferRRO constructor first gets AvailableState through the mask and
     * then may replace it with another state.
     */
    private OfferState state;

    @Override
    public int getId() {
        return this.offerId;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    /**
     * Stores each argument as given, with no null checks; the imageRation argument lands in
     * imageRatio. bind calls state.applyStyle without a null check, so state must not be null by
     * the time the item is bound.
     */
    public OfferItem(int id, String caption, String header, String body, boolean liked, double imageRation, String imageUrl, String largeImageUrl, OfferState state){
        super(id);
        this.offerId = id;
        this.caption = caption;
        this.header = header;
        this.body = body;
        this.liked = liked;
        this.imageRatio = imageRation;
        this.imageUrl = imageUrl;
        this.largeImageUrl = largeImageUrl;
        this.state = state;
    }

    // Bit 0x100 of defaultsMask selects the default state (available).
    public OfferItem(int id, String caption, String header, String body, boolean liked, double imageRatio, String imageUrl, String largeImageUrl, OfferState state, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 256 gives 256 & 0x100 = 0x100, which is non-zero, so AvailableState
        // replaces whatever state was passed, even null. A mask of 0 keeps the passed state. Other
        // mask bits are ignored and the marker is never read.
        this(id, caption, header, body, liked, imageRatio, imageUrl, largeImageUrl, (defaultsMask & 0x100) != 0 ? OfferState.AvailableState.INSTANCE : state);
    }

    /**
     * ViewHolder providing binding logic
     */
    public static final class OfferItemViewHolder extends OfferListViewHolder{

        /**
         * Maps a boxed view id to the view found for it, so repeated findView calls skip
         * findViewById. It is created on the first lookup and kept for the holder's lifetime,
         * which works because the container view field is final.
         */
        private HashMap viewCache;
        /**
         * Both callbacks start null and are read at click time, not bind time. A tap before the
         * owner sets them is dropped, and a later setter call affects listeners already attached.
         */
        private Function2<? super Integer, ? super Boolean, Unit> onLikeClick;
        private Function2<? super Integer, ? super ImageView, Unit> onImageClick;

        private final View view3;

        @Override
        public View getContainerView() {
            return this.view3;
        }

        /**
         * Constructor.
         *
         * @param containerView container view
         */
        public OfferItemViewHolder(View containerView) {
            super(containerView);
            this.view3 = containerView;
        }

        public final Function2<Integer, Boolean, Unit> getOnLikeClick() {
            return (Function2<Integer, Boolean, Unit>) this.onLikeClick;
        }

        public final void setOnLikeClick(Function2<? super Integer, ? super Boolean, Unit> onLikeClick) {
            this.onLikeClick = onLikeClick;
        }

        public final Function2<Integer, ImageView, Unit> getOnImageClick() {
            return (Function2<Integer, ImageView, Unit>) this.onImageClick;
        }

        public final void setOnImageClick(Function2<? super Integer, ? super ImageView, Unit> onImageClick) {
            this.onImageClick = onImageClick;
        }


        /**
         * Shows or hides the like button and attaches or clears its tap listener. bind calls it on
         * every rebind, so a recycled holder follows the current likeEnabled flag.
         */
        private final void bindLikeButton(final OfferItem offerItem, boolean likeEnabled) {
            if (likeEnabled) {
                int likeButtonId = ViewIds.ib_like;
                ImageButton likeButton = (ImageButton)this.findView(likeButtonId);
                likeButton.setVisibility(View.VISIBLE);

                ((ImageButton)this.findView(likeButtonId)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        Function2<Integer, Boolean, Unit> onLikeClick = OfferItemViewHolder.this.getOnLikeClick();
                        if (onLikeClick != null) {
                            Integer id = offerItem.getId();
                            ImageButton button = (ImageButton) OfferItemViewHolder.this.findView(ViewIds.ib_like);
                            // The new value is the inverse of the button's selected state, read
                            // when tapped. The listener does not change the selection itself;
                            // within this file the selection only changes when bind runs again and
                            // reads isLiked.
                            boolean newLiked = !button.isSelected();

                            onLikeClick.invoke(id, newLiked);
                        }
                    }
                });


            } else {
                // INVISIBLE hides the button but keeps its layout space. The listener is cleared
                // so a recycled holder that had likes enabled stops reporting taps.
                int likeButtonId = ViewIds.ib_like;
                ImageButton likeButton = (ImageButton)this.findView(likeButtonId);
                likeButton.setVisibility(View.INVISIBLE);
                ((ImageButton)this.findView(likeButtonId)).setOnClickListener(null);
            }

        }

        /**
         * item must be an OfferItem or the cast throws ClassCastException. Binding runs in a fixed
         * order: base full-span step, transition name and click routing, like button, text sizes
         * and texts, image load, and finally the state's styling on the same image view Picasso
         * loads into.
         */
        @Override
        public void bind(final OfferListItem item, boolean likeEnabled, boolean largeSize, AppConfig config) {
            // Runs the base step first; OfferItem keeps isFullSpan false, so this never marks the
            // card full-span.
            super.bind(item, likeEnabled, largeSize, config);
            OfferItem offerItem = (OfferItem)item;
            ImageView transitionView = (ImageView)this.findView(ViewIds.iv_offer_image);
            // Uses the item id as the shared-element transition name, e.g. id 42 gives "42", so
            // cards with distinct ids get distinct names. The same image view is the one passed to
            // onImageClick.
            String transitionName = String.valueOf(item.getId());
            ViewCompat.setTransitionName(transitionView, transitionName);

            // The whole card, not just the image, triggers onImageClick. The listener is replaced
            // on each bind and reads the item captured for this bind.
            this.getContainerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    Function2<Integer, ImageView, Unit> onImageClick = OfferItemViewHolder.this.getOnImageClick();
                    if (onImageClick != null) {
                        Integer id = item.getId();
                        ImageView image = (ImageView) OfferItemViewHolder.this.findView(ViewIds.iv_offer_image);
                        onImageClick.invoke(id, image);
                    }
                }
            });

            this.bindLikeButton(offerItem, likeEnabled);
            this.setTextSizes(largeSize);
            ImageButton likeButton = (ImageButton)this.findView(ViewIds.ib_like);
            // Selection is set after bindLikeButton and is applied even when likes are disabled
            // and the button is hidden.
            likeButton.setSelected(offerItem.isLiked());
            TextView textView = (TextView)this.findView(ViewIds.tv_caption);
            TextViewUtils.setTextWithDefaultVisibility(textView, offerItem.getCaption(), 0, 2, null);
            textView = (TextView)this.findView(ViewIds.tv_header);
            TextViewUtils.setTextWithDefaultVisibility(textView, offerItem.getHeader(), 0, 2, null);
            textView = (TextView)this.findView(ViewIds.tv_body);
            TextViewUtils.setTextWithDefaultVisibility(textView, offerItem.getBody(), 0, 2, null);

            ImageView imageView = (ImageView)this.findView(ViewIds.iv_offer_image);
            Context context = imageView.getContext();
            // largeSize picks the large image URL, otherwise the thumbnail; the placeholder
            // drawable shows until Picasso delivers the image.
            RequestCreator request = Picasso.with(context)
                    .load(largeSize ? offerItem.getLargeImageUrl() : offerItem.getImageUrl())
                    .placeholder(Drawables.offer_placeholder);

            request.into((ImageView)this.findView(ViewIds.iv_offer_image));
            // Every OfferState sets the status visibility, the image marking and the top
            // background, so a recycled holder does not keep the previous offer's state look.
            OfferItem.OfferState offerState = offerItem.getState();
            ImageView background = (ImageView)this.findView(ViewIds.iv_offer_image);
            TextView status = (TextView)this.findView(ViewIds.tv_status);
            ConstraintLayout topLayout = (ConstraintLayout)this.findView(ViewIds.cl_top);
            offerState.applyStyle(background, status, topLayout);
        }

        /**
         * Returns the cached view for an id, looking it up in the container on a miss. Returns
         * null only when the container is null or the id is not found in it.
         */
        public View findView(int id1) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View)this.viewCache.get(id1);
            // A miss also covers ids cached with a null result, since get returns null either way,
            // so an id not found is searched again on each call.
            if (view == null) {
                View container = this.getContainerView();
                // Returns before touching the cache, so nothing is stored when there is no
                // container.
                if (container == null) {
                    return null;
                }

                view = container.findViewById(id1);
                this.viewCache.put(id1, view);
            }
            return view;
        }

        /**
         * Sets the size of text views.
         *
         * @param large whether the ViewHolder is in large mode
         */
        private final void setTextSizes(boolean large) {

            // Both branches set all three sizes, so switching a recycled holder between large and
            // normal mode never leaves one text at the other mode's size. Only the dimension
            // resources differ.
            TextView textView;
            Resources resources;
            int dimenRes;
            if (large) {

                textView = (TextView) this.findView(ViewIds.tv_caption);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.caption_text_size_large;
                // Pixels, as getDimension returns.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));

                textView = (TextView) this.findView(ViewIds.tv_header);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.header_text_size_large;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));

                textView = (TextView) this.findView(ViewIds.tv_body);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.body_text_size_large;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));
            }
            else {
                textView = (TextView) this.findView(ViewIds.tv_caption);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.caption_text_size;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));

                textView = (TextView) this.findView(ViewIds.tv_header);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.header_text_size;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));

                textView = (TextView) this.findView(ViewIds.tv_body);
                resources = this.getContainerView().getResources();
                dimenRes = Dimens.body_text_size;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes));
            }
        }

    }

    /**
     * Styles the status label, offer image and top bar for one offer condition. Each subclass has
     * a single INSTANCE, and since none overrides equals, OfferItem.equals compares states by
     * identity.
     */
    public static abstract class OfferState {

        private OfferState() {
        }

        /**
         * Used by the nested subclasses, which pass a null marker; the marker is never read and
         * only delegates to the private constructor.
         */
        public OfferState(DefaultConstructorMarker marker) {
            this();
        }

        public abstract void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top);

        /**
         * Default state: status hidden, image marked unused, normal top background. The label's
         * text colour and enabled flag are left as they were, since the label is not visible.
         */
        public static final class AvailableState extends OfferState {
            public static final OfferItem.OfferState.AvailableState INSTANCE = new OfferItem.OfferState.AvailableState();

            private AvailableState() {
                super((DefaultConstructorMarker)null);
            }

            @Override
            public void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top) {
                tv_status.setVisibility(View.INVISIBLE);
                OfferImageHelper.markAsUnused(iv_background);
                cl_top.setBackgroundResource(Styles.offer_top_background);
            }
        }

        /**
         * Used and SoldOut differ only in the status string. Both show a disabled label in the
         * inactive colour, mark the image as used and switch to the inactive top background.
         */
        public static final class UsedState extends OfferState {

            public static final OfferItem.OfferState.UsedState INSTANCE = new OfferItem.OfferState.UsedState();

            private UsedState() {
               super((DefaultConstructorMarker)null);
            }

            @Override
            public void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top) {
                tv_status.setVisibility(View.VISIBLE);
                Context context = tv_status.getContext();
                Resources resources = context.getResources();
                int colorRes = Styles.offer_status_inactive;

                tv_status.setTextColor(resources.getColor(colorRes));
                tv_status.setText(tv_status.getContext().getString(Strings.offer_status_used));
                tv_status.setEnabled(false);
                OfferImageHelper.markAsUsed(iv_background);
                cl_top.setBackgroundResource(Styles.offer_top_background_inactive);
            }
        }

        public static final class SoldOutState extends OfferItem.OfferState {
            public static final OfferItem.OfferState.SoldOutState INSTANCE = new OfferItem.OfferState.SoldOutState();

            private SoldOutState() {
                super((DefaultConstructorMarker)null);
            }

            @Override
            public void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top) {
                tv_status.setVisibility(View.VISIBLE);
                Context context = tv_status.getContext();
                Resources resources = context.getResources();
                int colorRes = Styles.offer_status_inactive;

                tv_status.setTextColor(resources.getColor(colorRes));
                tv_status.setText(tv_status.getContext().getString(Strings.offer_status_sold_out));
                tv_status.setEnabled(false);
                OfferImageHelper.markAsUsed(iv_background);
                cl_top.setBackgroundResource(Styles.offer_top_background_inactive);
            }
        }

        /**
         * Future and Expired differ only in the status string. Both show an enabled label in the
         * active colour, mark the image as unused and use the normal top background.
         */
        public static final class FutureState extends OfferItem.OfferState {
            public static final OfferItem.OfferState.FutureState INSTANCE = new OfferItem.OfferState.FutureState();

            private FutureState() {
                super((DefaultConstructorMarker)null);
            }

            @Override
            public void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(tv_status.getContext().getString(Strings.offer_status_future));
                Context context = tv_status.getContext();
                Resources resources = context.getResources();
                int colorRes = Styles.offer_status_active;

                tv_status.setTextColor(resources.getColor(colorRes));
                tv_status.setEnabled(true);
                OfferImageHelper.markAsUnused(iv_background);
                cl_top.setBackgroundResource(Styles.offer_top_background);
            }
        }

        public static final class ExpiredState extends OfferItem.OfferState {
            public static final OfferItem.OfferState.ExpiredState INSTANCE = new OfferItem.OfferState.ExpiredState();

            private ExpiredState() {
                super((DefaultConstructorMarker)null);
            }

            @Override
            public void applyStyle(ImageView iv_background, TextView tv_status, ConstraintLayout cl_top) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(tv_status.getContext().getString(Strings.offer_status_expired));
                Context context = tv_status.getContext();
                Resources resources = context.getResources();
                int colorRes = Styles.offer_status_active;

                tv_status.setTextColor(resources.getColor(colorRes));
                tv_status.setEnabled(true);
                OfferImageHelper.markAsUnused(iv_background);
                cl_top.setBackgroundResource(Styles.offer_top_background);
            }
        }
    }

    public final boolean isLiked() {
        return this.liked;
    }

    public final OfferItem.OfferState getState() {
        return this.state;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLargeImageUrl() {
        return this.largeImageUrl;
    }

    /**
     * Only changes the stored flag; the like button reflects it on the next bind.
     */
    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Constructor.
     *
     * @param offer  offer
     * @param display display data for this offer
     */
    public OfferItem(OfferRRO offer, OfferDisplay display) {
        // Passes a null state with mask 256 (bit 0x100), so the chained constructor starts every
        // item in AvailableState before the checks below run.
        this (
                offer.getId(),
                display.getCaption(),
                display.getHeader(),
                display.getBody(),
                offer.getLiked(),
                offer.getImageRatio(),
                offer.getThumbnailImage(),
                offer.getLargeImage(),
                null,
                256,
                null
        );

        // Checks run in a fixed priority and the first match wins: future, then expired, then
        // used, then sold out. Example: an offer that is both expired and used gets ExpiredState.
        if (offer.isFuture()) {
            this.state = OfferState.FutureState.INSTANCE;
            return;
        }

        if (offer.isExpired()) {
            this.state = OfferState.ExpiredState.INSTANCE;
            return;
        }

        if (offer.isUsed()) {
            this.state = OfferState.UsedState.INSTANCE;
            return;
        }

        // An offer matching none of the four flags keeps AvailableState from the chained
        // constructor.
        if (!offer.isSoldOut()){
            return;
        }

        this.state = OfferState.SoldOutState.INSTANCE;
    }

    /**
     * Text fields print as null when absent; state prints with Object's default form, since no
     * OfferState class overrides toString.
     */
    @Override
    public String toString() {
        return "OfferItem(id=" + this.getId() + ", caption=" + this.caption + ", header=" + this.header + ", body=" + this.body + ", liked=" + this.liked + ", imageRatio=" + this.imageRatio + ", imageUrl=" + this.imageUrl + ", largeImageUrl=" + this.largeImageUrl + ", state=" + this.state + ")";
    }

    /**
     * Folds the fields in equals order as result = (result + fieldHash) * 31, with 0 for null
     * references and 1 or 0 for liked. The int arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = this.getId() * 31;
        result = (result + (this.caption != null ? this.caption.hashCode() : 0)) * 31;
        result = (result + (this.header != null ? this.header.hashCode() : 0)) * 31;
        result = (result + (this.body != null ? this.body.hashCode() : 0)) * 31;
        result = (result + (this.liked ? 1 : 0)) * 31;
        // Same folding as Double.hashCode. For 1.0 the bits are 0x3FF0000000000000, and the high
        // and low halves XOR to 0x3FF00000, so 1072693248 is added.
        long ratioBits = Double.doubleToLongBits(this.imageRatio);
        result = (result + (int) (ratioBits ^ (ratioBits >>> 32))) * 31;
        result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
        result = (result + (this.largeImageUrl != null ? this.largeImageUrl.hashCode() : 0)) * 31;
        return result + (this.state != null ? this.state.hashCode() : 0);
    }

    /**
     * The same instance returns true at once. Otherwise every field used in hashCode must match,
     * so equal items always have equal hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OfferItem) {
                OfferItem item = (OfferItem)other;
                // Intrinsics.areEqual treats two nulls as equal. Double.compare makes NaN equal to
                // itself and 0.0 differ from -0.0, matching the doubleToLongBits values hashCode
                // uses.
                if (this.getId() == item.getId() && Intrinsics.areEqual(this.caption, item.caption) && Intrinsics.areEqual(this.header, item.header) && Intrinsics.areEqual(this.body, item.body) && this.liked == item.liked && Double.compare(this.imageRatio, item.imageRatio) == 0 && Intrinsics.areEqual(this.imageUrl, item.imageUrl) && Intrinsics.areEqual(this.largeImageUrl, item.largeImageUrl) && Intrinsics.areEqual(this.state, item.state)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }


}
