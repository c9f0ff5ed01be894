// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.support.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Source of one generation of paged data. Once invalidated it loads nothing more; whoever built a
 * PagedList from it (LivePagedListBuilder) then asks the Factory for a fresh one.
 */
public abstract class DataSource<Key, Value> {

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> onInvalidatedCallbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    public void addInvalidatedCallback(@NonNull InvalidatedCallback onInvalidatedCallback) {
        onInvalidatedCallbacks.add(onInvalidatedCallback);
    }

    public void removeInvalidatedCallback(@NonNull InvalidatedCallback onInvalidatedCallback) {
        onInvalidatedCallbacks.remove(onInvalidatedCallback);
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : onInvalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /**
     * How a PagedList drives this source: load the first page, then the pages after and before.
     */
    abstract void dispatchLoadInitial(int initialLoadSize, PageReceiver<Value> receiver);

    abstract void dispatchLoadAfter(int loadedEndPosition, int pageSize, PageReceiver<Value> receiver);

    abstract void dispatchLoadBefore(int loadedStartPosition, int pageSize, PageReceiver<Value> receiver);

    /**
     * Where a source delivers its pages; hasMore false marks that end of the data.
     */
    interface PageReceiver<Value> {
        void onInitial(java.util.List<Value> data, int position, boolean hasBefore, boolean hasAfter);

        void onAppend(java.util.List<Value> data, boolean hasAfter);

        void onPrepend(java.util.List<Value> data, boolean hasBefore);
    }
}
