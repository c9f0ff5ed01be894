// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A list that loads itself page by page from a DataSource: reading near either end (loadAround)
 * fetches the next page on the fetch executor; the page is added on the notify (main) executor,
 * where the registered Callbacks are told what was inserted.
 */
public class PagedList<T> extends AbstractList<T> {

    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(@NonNull T itemAtFront) {
        }

        public void onItemAtEndLoaded(@NonNull T itemAtEnd) {
        }
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            /** Placeholders are not supported: the list holds loaded items only. */
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                // The argument is ignored; the Paging library's builder enables placeholders by
                // default, which gives null entries for positions not yet loaded.
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                // A prefetch distance of 0 is accepted here. The Paging library's Config.Builder
                // throws IllegalArgumentException for 0 when placeholders are off.
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                int initial = initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint;
                return new Config(pageSize, prefetch, initial);
            }
        }
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final Config config;
        private Executor notifyExecutor;
        private Executor fetchExecutor;
        private BoundaryCallback<Value> boundaryCallback;

        public Builder(@NonNull DataSource<Key, Value> dataSource, @NonNull Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        public Builder<Key, Value> setNotifyExecutor(@NonNull Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        public Builder<Key, Value> setFetchExecutor(@NonNull Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        public Builder<Key, Value> setBoundaryCallback(@Nullable BoundaryCallback<Value> boundaryCallback) {
            this.boundaryCallback = boundaryCallback;
            return this;
        }

        @NonNull
        public PagedList<Value> build() {
            // Executors that were not set fall back to ArchTaskExecutor in this stub. The Paging
            // library's PagedList.Builder throws IllegalArgumentException when either executor is
            // missing.
            Executor notify = notifyExecutor != null ? notifyExecutor : ArchTaskExecutor.getMainThreadExecutor();
            Executor fetch = fetchExecutor != null ? fetchExecutor : ArchTaskExecutor.getIOThreadExecutor();
            PagedList<Value> list = new PagedList<>(dataSource, config, notify, fetch, boundaryCallback);
            list.loadInitial();
            return list;
        }
    }

    private final DataSource<?, T> dataSource;
    private final Config config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final boolean immutable;
    private final ArrayList<T> storage = new ArrayList<>();
    private final List<WeakReference<Callback>> callbacks = new ArrayList<>();

    private int positionOffset;
    private int lastLoad;
    private boolean initialLoaded;
    private boolean loadingAfter;
    private boolean loadingBefore;
    private boolean endReached;
    private boolean frontReached;
    private volatile boolean detached;

    /** The thread building the list: a source answering at once on it fills the list in place. */
    private Thread buildingThread;

    PagedList(DataSource<?, T> dataSource, Config config, Executor notifyExecutor, Executor fetchExecutor,
              BoundaryCallback<T> boundaryCallback) {
        this.dataSource = dataSource;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        this.boundaryCallback = boundaryCallback;
        this.immutable = false;
    }

    private PagedList(PagedList<T> source) {
        this.dataSource = source.dataSource;
        this.config = source.config;
        this.notifyExecutor = source.notifyExecutor;
        this.fetchExecutor = source.fetchExecutor;
        this.boundaryCallback = null;
        this.immutable = true;
        this.storage.addAll(source.storage);
        this.positionOffset = source.positionOffset;
        this.initialLoaded = true;
        this.endReached = true;
        this.frontReached = true;
    }

    @SuppressWarnings("unchecked")
    private void loadInitial() {
        buildingThread = Thread.currentThread();
        ((DataSource<Object, T>) dataSource).dispatchLoadInitial(config.initialLoadSizeHint, receiver);
        buildingThread = null;
    }

    private final DataSource.PageReceiver<T> receiver = new DataSource.PageReceiver<T>() {
        @Override
        public void onInitial(final List<T> data, final int position, final boolean hasBefore, final boolean hasAfter) {
            final List<T> page = new ArrayList<>(data);
            if (Thread.currentThread() == buildingThread) {
                applyInitial(page, position, hasBefore, hasAfter, false);
            } else {
                notifyExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        applyInitial(page, position, hasBefore, hasAfter, true);
                    }
                });
            }
        }

        @Override
        public void onAppend(List<T> data, final boolean hasAfter) {
            final List<T> page = new ArrayList<>(data);
            notifyExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    applyAppend(page, hasAfter);
                }
            });
        }

        @Override
        public void onPrepend(List<T> data, final boolean hasBefore) {
            final List<T> page = new ArrayList<>(data);
            notifyExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    applyPrepend(page, hasBefore);
                }
            });
        }
    };

    private void applyInitial(List<T> page, int position, boolean hasBefore, boolean hasAfter, boolean notify) {
        if (initialLoaded || detached) {
            return;
        }
        initialLoaded = true;
        positionOffset = position;
        frontReached = !hasBefore;
        endReached = !hasAfter;
        storage.addAll(page);
        if (notify && !page.isEmpty()) {
            dispatchInserted(0, page.size());
        }
        // Boundary callbacks run at once, on whichever thread applies the page; for a first page
        // answered synchronously, that is the building thread. The Paging library posts them to
        // the notify executor, and it holds the front and end calls back until loadAround comes
        // within the prefetch distance of that end.
        if (boundaryCallback != null) {
            if (storage.isEmpty()) {
                boundaryCallback.onZeroItemsLoaded();
            } else {
                if (frontReached) {
                    boundaryCallback.onItemAtFrontLoaded(storage.get(0));
                }
                if (endReached) {
                    boundaryCallback.onItemAtEndLoaded(storage.get(storage.size() - 1));
                }
            }
        }
    }

    private void applyAppend(List<T> page, boolean hasAfter) {
        loadingAfter = false;
        if (detached) {
            return;
        }
        int start = storage.size();
        storage.addAll(page);
        endReached = !hasAfter;
        if (!page.isEmpty()) {
            dispatchInserted(start, page.size());
        }
        if (endReached && boundaryCallback != null && !storage.isEmpty()) {
            boundaryCallback.onItemAtEndLoaded(storage.get(storage.size() - 1));
        }
        scheduleLoads();
    }

    private void applyPrepend(List<T> page, boolean hasBefore) {
        loadingBefore = false;
        if (detached) {
            return;
        }
        storage.addAll(0, page);
        positionOffset -= page.size();
        lastLoad += page.size();
        frontReached = !hasBefore;
        if (!page.isEmpty()) {
            dispatchInserted(0, page.size());
        }
        if (frontReached && boundaryCallback != null && !storage.isEmpty()) {
            boundaryCallback.onItemAtFrontLoaded(storage.get(0));
        }
        scheduleLoads();
    }

    /**
     * Tells the list that the item at index was read, so pages near it get loaded.
     */
    public void loadAround(int index) {
        lastLoad = index;
        scheduleLoads();
    }

    private void scheduleLoads() {
        if (immutable || detached || !initialLoaded) {
            return;
        }
        if (dataSource.isInvalid()) {
            detach();
            return;
        }
        final int distance = config.prefetchDistance;
        if (!endReached && !loadingAfter && lastLoad + distance >= storage.size() - 1) {
            loadingAfter = true;
            final int end = positionOffset + storage.size();
            fetchExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!detached && !dataSource.isInvalid()) {
                        dataSource.dispatchLoadAfter(end, config.pageSize, receiver);
                    }
                }
            });
        }
        if (!frontReached && !loadingBefore && lastLoad - distance <= 0) {
            loadingBefore = true;
            final int begin = positionOffset;
            fetchExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!detached && !dataSource.isInvalid()) {
                        dataSource.dispatchLoadBefore(begin, config.pageSize, receiver);
                    }
                }
            });
        }
    }

    private void dispatchInserted(int position, int count) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback callback = callbacks.get(i).get();
            if (callback == null) {
                callbacks.remove(i);
            } else {
                callback.onInserted(position, count);
            }
        }
    }

    /**
     * Registers a callback held weakly. previousSnapshot, when given, is what the caller last saw
     * of this list: the items added since then are reported to the callback at once.
     */
    public void addWeakCallback(@Nullable List<T> previousSnapshot, @NonNull Callback callback) {
        if (previousSnapshot != null && previousSnapshot != this) {
            int oldSize = previousSnapshot.size();
            if (storage.size() > oldSize) {
                callback.onInserted(oldSize, storage.size() - oldSize);
            }
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).get() == null) {
                callbacks.remove(i);
            }
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(@NonNull Callback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback current = callbacks.get(i).get();
            if (current == null || current == callback) {
                callbacks.remove(i);
            }
        }
    }

    @Override
    public T get(int index) {
        return storage.get(index);
    }

    @Override
    public int size() {
        return storage.size();
    }

    @NonNull
    public List<T> snapshot() {
        if (immutable) {
            return this;
        }
        return new PagedList<>(this);
    }

    public void detach() {
        detached = true;
    }
}
