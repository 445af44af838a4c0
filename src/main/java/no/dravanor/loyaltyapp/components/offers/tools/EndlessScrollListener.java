/*
 * Scroll listener that fires a load-more callback when the last fully visible item reaches the
 * final two positions, but only while it is armed by expectLoadMore. Each arming allows at most
 * one callback, because the flag is cleared before the callback is posted. Callers must call
 * expectLoadMore again, typically after a page arrives, before another load can fire.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * Calls the provided callback when it reaches _second_to_last_ element.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final Function0<Unit> onLoadMore;
    /**
     * Starts false, so scrolling does nothing until expectLoadMore has been called once.
     */
    private boolean awaitingLoad;

    public EndlessScrollListener(@NonNull Function0<Unit> callback) {
        this.onLoadMore = callback;
    }

    private final int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisiblePosition;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisibleItems = staggeredLayoutManager.findLastCompletelyVisibleItemPositions(null);
            Integer lastVisiblePositionNullable = ArraysKt.maxOrNull(lastVisibleItems);
            // maxOrNull gives null for an empty span array, which falls back to position 0 and so
            // only triggers on very short lists.
            lastVisiblePosition = lastVisiblePositionNullable != null ? lastVisiblePositionNullable : 0;
        } else {
            // A plain LinearLayoutManager is not a GridLayoutManager, so it ends up here and
            // throws.
            throw new IllegalStateException("Given layout manager is not supported");
        }
        return lastVisiblePosition;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            int itemCount = layoutManager.getItemCount();
            int lastVisiblePosition = findLastVisiblePosition(layoutManager);

            // With itemCount 20 the threshold is 18, the second-to-last index. An empty list gives
            // -2, which any position satisfies.
            if (awaitingLoad && (lastVisiblePosition >= itemCount - 2)) {
                awaitingLoad = false;
                // Posting runs the callback after the current scroll dispatch instead of inside
                // it.
                recyclerView.post(() -> onLoadMore.invoke());
            }
    }

    public final void expectLoadMore() {
        this.awaitingLoad = true;
    }
}
