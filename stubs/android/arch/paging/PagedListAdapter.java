// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a PagedList: binding an item asks the list to load around it; pages
 * the list adds are inserted in the adapter; a new list replaces the old one through DiffUtil.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;
    private int maxScheduledGeneration;

    private final PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(@Nullable final PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        int generation = ++maxScheduledGeneration;
        PagedList<T> previous = currentList;
        if (pagedList == null) {
            int removed = getItemCount();
            if (previous != null) {
                previous.removeWeakCallback(pagedListCallback);
            }
            currentList = null;
            notifyItemRangeRemoved(0, removed);
            onCurrentListChanged(null);
            return;
        }
        if (previous == null) {
            currentList = pagedList;
            pagedList.addWeakCallback(null, pagedListCallback);
            notifyItemRangeInserted(0, pagedList.size());
            onCurrentListChanged(pagedList);
            return;
        }
        previous.removeWeakCallback(pagedListCallback);
        final List<T> oldSnapshot = previous.snapshot();
        final List<T> newSnapshot = pagedList.snapshot();
        // The diff runs synchronously on the calling thread. The Paging library's adapter computes
        // it on a background executor and applies it on the main thread, and the generation check
        // exists to guard that asynchronous case.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldSnapshot.size();
            }

            @Override
            public int getNewListSize() {
                return newSnapshot.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldSnapshot.get(oldItemPosition);
                T newItem = newSnapshot.get(newItemPosition);
                return oldItem == newItem || (oldItem != null && newItem != null && diffCallback.areItemsTheSame(oldItem, newItem));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldSnapshot.get(oldItemPosition);
                T newItem = newSnapshot.get(newItemPosition);
                return oldItem == newItem || (oldItem != null && newItem != null && diffCallback.areContentsTheSame(oldItem, newItem));
            }
        });
        if (generation != maxScheduledGeneration) {
            return;
        }
        currentList = pagedList;
        result.dispatchUpdatesTo(this);
        // Pages the new list got while the diff ran are reported through this callback.
        pagedList.addWeakCallback(newSnapshot, pagedListCallback);
        onCurrentListChanged(pagedList);
    }

    @Nullable
    protected T getItem(int position) {
        if (currentList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }

    public void onCurrentListChanged(@Nullable PagedList<T> currentList) {
    }
}
