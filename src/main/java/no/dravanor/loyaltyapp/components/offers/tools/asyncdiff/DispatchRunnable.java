/*
 * Carries a finished diff back onto the handler's thread and passes the adapter, the new list and
 * the result into AsyncDiffAdapter.dispatchDiff.
 */
package no.dravanor.loyaltyapp.components.offers.tools.asyncdiff;

import androidx.recyclerview.widget.DiffUtil;

final class DispatchRunnable implements Runnable {
    final DiffRunnable diffRunnable;

    final DiffUtil.DiffResult diffResult;

    DispatchRunnable(DiffRunnable diffRunnable, DiffUtil.DiffResult diffResult) {
        this.diffRunnable = diffRunnable;
        this.diffResult = diffResult;
    }

    public final void run() {
        DiffRunnable diffRunnable = this.diffRunnable;
        // newItems is the same list object that was queued, so finishDiff can remove it from the
        // pending deque.
        AsyncDiffAdapter.dispatchDiff(diffRunnable.adapter, diffRunnable.newItems, this.diffResult);
    }
}
