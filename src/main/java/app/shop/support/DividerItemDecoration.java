/*
 * Draws a horizontal divider under each visible RecyclerView item, choosing between two drawables
 * by adapter view type. getItemOffsets reserves a bottom gap the height of the regular divider,
 * and onDraw paints into that gap, following each child's vertical translation. getViewTypeAt
 * looks up the type of an item and of the one after it; when both are type 1 the alternative
 * drawable is used. Missing drawables are tolerated: a null divider gives a zero gap and draws
 * nothing.
 */
package app.shop.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Drawable dividerDrawable;
    private final Drawable lastItemDivider;
    private final Rect bounds;

    public DividerItemDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dividerDrawable = context.getDrawable(DividerIds.divider);
        this.lastItemDivider = context.getDrawable(DividerIds.lastItemDivider);
        this.bounds = new Rect();
    }

    /**
     * Returns -1 when there is no adapter or getItemViewType throws; since -1 never equals 1,
     * those cases get the regular divider.
     */
    private int getViewTypeAt(RecyclerView recyclerView, int adapterPosition) {
        int viewType = -1;

        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                return adapter.getItemViewType(adapterPosition);
            }
        } catch (Exception e) {
            // Falls back to -1
        }

        return viewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Drawable divider = this.dividerDrawable;
        // Only the regular divider's height is reserved, so the alternative drawable is drawn into
        // a gap sized by the regular one.
        outRect.set(0, 0, 0, divider != null ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // save and the matching restore undo the padding clip, so later drawing on this canvas is
        // not clipped.
        canvas.save();
        int left;
        int right;
        // With clipToPadding, dividers run from the left padding to the width minus the right
        // padding, and drawing is clipped to the padded area; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth();
            int paddingRight = parent.getPaddingRight();
            int paddingTop = parent.getPaddingTop();
            int height = parent.getHeight();
            canvas.clipRect(left, paddingTop, right - paddingRight, height - parent.getPaddingBottom());
            right = right - parent.getPaddingRight();
        } else {
            right = parent.getWidth();
            left = 0;
        }

        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(i)");
            int position = parent.getChildAdapterPosition(child);
            int viewType = DividerItemDecoration.this.getViewTypeAt(parent, position);
            child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, this.bounds);
            int boundsBottom = this.bounds.bottom;
            Intrinsics.checkNotNullExpressionValue(child, "child");
            // Adding the rounded translationY keeps the divider attached to a child while it
            // animates.
            int bottom = boundsBottom + MathKt.roundToInt(child.getTranslationY());
            Drawable drawable = this.dividerDrawable;
            int dividerHeight;
            if (drawable != null) {
                dividerHeight = drawable.getIntrinsicHeight();
            } else {
                dividerHeight = 0;
            }

            // The divider occupies the last dividerHeight pixels of the decorated bounds, which is
            // the gap reserved by getItemOffsets.
            int top = bottom - dividerHeight;
            Integer[] viewTypes = new Integer[2];
            viewTypes[0] = viewType;
            // Example: types 1 and 1 select lastItemDivider, while 1 and 2, or 1 and -1 when the
            // next lookup fails, select the regular divider.
            int nextViewType = DividerItemDecoration.this.getViewTypeAt(parent, position + 1);
            viewTypes[1] = nextViewType;
            List types = CollectionsKt.listOf(viewTypes);
            // The alternative divider is used only when this item and the next are both of view type 1
            boolean allOfTypeOne;
            if (types instanceof Collection && types.isEmpty()) {
                allOfTypeOne = true;
            } else {
                allOfTypeOne = true;
                Iterator iterator = types.iterator();

                while (iterator.hasNext()) {
                    if (((Number)iterator.next()).intValue() != 1) {
                        allOfTypeOne = false;
                        break;
                    }
                }
            }

            if (allOfTypeOne) {
                drawable = this.lastItemDivider;
            } else {
                drawable = this.dividerDrawable;
            }

            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }

        canvas.restore();
    }
}
