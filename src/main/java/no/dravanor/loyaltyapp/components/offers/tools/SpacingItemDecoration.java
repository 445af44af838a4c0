/*
 * Item decoration that gives every item half the spacing dimension on all four sides and gives the
 * RecyclerView the same padding with clipping turned off. For a 16px dimension this means 8px per
 * side: neighbouring items end up 8+8=16px apart, and the edges get 8px padding plus 8px offset,
 * also 16px. With an odd size, integer division rounds down, so 15px gives 7px and 14px gaps.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Modifies offset for the items in the `RecyclerView` to create sparsity in layout.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacingResId;
    private final int halfSpacing;

    public SpacingItemDecoration(@NonNull Context context, int spacingResId) {
        this.spacingResId = spacingResId;
        // Computed once here, so a later change to the resource does not affect this instance.
        this.halfSpacing = context.getResources().getDimensionPixelOffset(spacingResId) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int parentPadding = parent.getPaddingLeft();
        // Only the left padding is checked; when it already equals halfSpacing, the padding is
        // left alone and not reset on every item.
        if (parentPadding != halfSpacing) {
            parent.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
            // Lets items scroll through the padded area instead of being cut off at the inner
            // edge.
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
    }
}
