/*
 * Runs on the worker thread started by AsyncDiffAdapter.startDiff. It computes the diff between
 * the snapshot and the new list, then posts the result through the handler so that it is applied
 * on the thread that created the handler.
 */
package no.dravanor.loyaltyapp.components.offers.tools.asyncdiff;

import android.os.Handler;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

final class DiffRunnable implements Runnable {
    final AsyncDiffAdapter adapter;

    final ArrayList oldItems;

    final List newItems;

    final Handler handler;

    DiffRunnable(AsyncDiffAdapter adapter, ArrayList oldItems, List newItems, Handler handler) {
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.handler = handler;
    }

    public final void run() {
        // The single-argument calculateDiff also detects moved items, which costs more on large
        // lists.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AsyncDiffAdapter.DiffCallback(this.oldItems, this.newItems));
        this.handler.post(new DispatchRunnable(this, diffResult));
    }
}
