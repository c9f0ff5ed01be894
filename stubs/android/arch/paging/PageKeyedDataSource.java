// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Source whose pages are chained by keys: each page names the key of the page before and after.
 */
public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {
    private final Object keyLock = new Object();
    private Key previousKey;
    private Key nextKey;

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;

        public LoadInitialParams(int requestedLoadSize) {
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(@NonNull List<Value> data, @Nullable Key previousPageKey, @Nullable Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(@NonNull List<Value> data, @Nullable Key adjacentPageKey);
    }

    public abstract void loadInitial(@NonNull LoadInitialParams<Key> params, @NonNull LoadInitialCallback<Key, Value> callback);

    public abstract void loadBefore(@NonNull LoadParams<Key> params, @NonNull LoadCallback<Key, Value> callback);

    public abstract void loadAfter(@NonNull LoadParams<Key> params, @NonNull LoadCallback<Key, Value> callback);

    @Override
    final void dispatchLoadInitial(int initialLoadSize, final PageReceiver<Value> receiver) {
        loadInitial(new LoadInitialParams<Key>(initialLoadSize), new LoadInitialCallback<Key, Value>() {
            @Override
            public void onResult(@NonNull List<Value> data, @Nullable Key previousPageKey, @Nullable Key nextPageKey) {
                // The callback may be answered more than once, and its answer is applied even
                // after invalidation. The Paging library throws IllegalStateException on a second
                // onResult and delivers an empty result once the source is invalid.
                synchronized (keyLock) {
                    previousKey = previousPageKey;
                    nextKey = nextPageKey;
                }
                // The position is always 0 and no total count is passed. This stub has only the
                // three-argument onResult, without the library's overload that takes position and
                // totalCount for placeholders.
                receiver.onInitial(data, 0, previousPageKey != null, nextPageKey != null);
            }
        });
    }

    @Override
    final void dispatchLoadAfter(int loadedEndPosition, int pageSize, final PageReceiver<Value> receiver) {
        Key key;
        synchronized (keyLock) {
            key = nextKey;
        }
        if (key == null) {
            receiver.onAppend(java.util.Collections.<Value>emptyList(), false);
            return;
        }
        loadAfter(new LoadParams<>(key, pageSize), new LoadCallback<Key, Value>() {
            @Override
            public void onResult(@NonNull List<Value> data, @Nullable Key adjacentPageKey) {
                synchronized (keyLock) {
                    nextKey = adjacentPageKey;
                }
                receiver.onAppend(data, adjacentPageKey != null);
            }
        });
    }

    @Override
    final void dispatchLoadBefore(int loadedStartPosition, int pageSize, final PageReceiver<Value> receiver) {
        Key key;
        synchronized (keyLock) {
            key = previousKey;
        }
        if (key == null) {
            receiver.onPrepend(java.util.Collections.<Value>emptyList(), false);
            return;
        }
        loadBefore(new LoadParams<>(key, pageSize), new LoadCallback<Key, Value>() {
            @Override
            public void onResult(@NonNull List<Value> data, @Nullable Key adjacentPageKey) {
                synchronized (keyLock) {
                    previousKey = adjacentPageKey;
                }
                receiver.onPrepend(data, adjacentPageKey != null);
            }
        });
    }
}
