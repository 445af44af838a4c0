/*
 * Keeps a RecyclerView adapter's items in step with submitted lists by running DiffUtil on a
 * background thread and applying each result on the thread that started the diff. submitList
 * queues the list and starts a diff only when none is running. startDiff snapshots the current
 * items and hands them to a DiffRunnable, whose result comes back through DispatchRunnable and
 * dispatchDiff into finishDiff. finishDiff applies the result, then either diffs the newest list
 * queued in the meantime, dropping the older ones, or calls onUpdatesFinished.
 */
package no.dravanor.loyaltyapp.components.offers.tools.asyncdiff;

import android.os.Handler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AsyncDiffAdapter<VH extends RecyclerView.ViewHolder, IT extends Item> extends RecyclerView.Adapter<VH> {
    private final ArrayList<IT> items = new ArrayList<>();
    /**
     * Stack with the newest list on top. While a diff runs, its list stays in here, so a size
     * above one means newer lists are waiting.
     */
    private final ArrayDeque<List<? extends IT>> pendingLists = new ArrayDeque<>();

    protected final ArrayList<IT> getItems() {
        return items;
    }

    protected final void submitList(List<? extends IT> list) {
        pendingLists.push(list);

        // A diff is already running; the newest list is picked up when it finishes
        if (pendingLists.size() > 1) {
            return;
        }

        startDiff(list);
    }

    protected void onUpdatesFinished() {}

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    private void startDiff(List<? extends IT> newList) {
        ArrayList<IT> oldList = new ArrayList<>(items);

        // new Handler() binds to the calling thread's Looper, so the result is posted back to this
        // thread, and that thread must have a Looper.
        new Thread(new DiffRunnable(this, oldList, newList, new Handler()))
                .start();
    }

    private void finishDiff(List<? extends IT> list, DiffUtil.DiffResult result) {
        pendingLists.remove(list);
        applyDiffResult(list, result);

        if (pendingLists.size() > 0) {
            List<? extends IT> next = pendingLists.pop();
            // Lists older than the newest are dropped without being shown. The newest is pushed
            // back so that it marks the running diff, as submitList expects.
            pendingLists.clear();
            pendingLists.push(next);
            startDiff(next);
        } else {
            onUpdatesFinished();
        }
    }

    private void applyDiffResult(List<? extends IT> list, DiffUtil.DiffResult result) {
        // The result was computed against the snapshot taken in startDiff; the backing items are
        // swapped to the new list right after the notifications.
        result.dispatchUpdatesTo(this);

        items.clear();
        items.addAll(list);
    }

    /**
     * Static entry point so DispatchRunnable can reach the private finishDiff.
     */
    public static final void dispatchDiff(AsyncDiffAdapter adapter, List list, DiffUtil.DiffResult result) {
        adapter.finishDiff(list, result);
    }

    /**
     * Items match when their ids are equal and count as unchanged when Objects.equals holds.
     */
    static final class DiffCallback<IT extends Item> extends DiffUtil.Callback {
        private final List<? extends IT> oldList;
        private final List<? extends IT> newList;

        public DiffCallback(List<? extends IT> oldList, List<? extends IT> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).hasSameId(newList.get(newItemPosition));
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }
}
