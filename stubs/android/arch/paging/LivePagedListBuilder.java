// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Builds a LiveData of PagedLists: while observed it holds a list built from a fresh DataSource
 * from the factory; when that source is invalidated a new source and list replace it.
 */
public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    private Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();

    public LivePagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, @NonNull PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    @NonNull
    public LivePagedListBuilder<Key, Value> setBoundaryCallback(@Nullable PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    @NonNull
    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(config, boundaryCallback, dataSourceFactory,
                ArchTaskExecutor.getMainThreadExecutor(), fetchExecutor);
    }

    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final PagedList.Config config;
        private final PagedList.BoundaryCallback<Value> boundaryCallback;
        private final DataSource.Factory<Key, Value> dataSourceFactory;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;
        private final Object lock = new Object();
        private DataSource<Key, Value> dataSource;
        private boolean started;

        private final DataSource.InvalidatedCallback invalidatedCallback = new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                // This rebuilds at once on the fetch executor even when nothing observes the
                // LiveData. The Paging library's builder rebuilds only while there are active
                // observers and otherwise waits for onActive.
                rebuild();
            }
        };

        PagedListLiveData(PagedList.Config config, PagedList.BoundaryCallback<Value> boundaryCallback,
                          DataSource.Factory<Key, Value> dataSourceFactory, Executor notifyExecutor, Executor fetchExecutor) {
            this.config = config;
            this.boundaryCallback = boundaryCallback;
            this.dataSourceFactory = dataSourceFactory;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        protected void onActive() {
            boolean first;
            synchronized (lock) {
                first = !started;
                started = true;
            }
            if (first) {
                rebuild();
            }
        }

        private void rebuild() {
            fetchExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DataSource<Key, Value> source = dataSourceFactory.create();
                    synchronized (lock) {
                        if (dataSource != null) {
                            dataSource.removeInvalidatedCallback(invalidatedCallback);
                        }
                        dataSource = source;
                    }
                    source.addInvalidatedCallback(invalidatedCallback);
                    // The list is built once for each rebuild. The Paging library's builder
                    // repeats the create-and-build step as long as the new list comes out
                    // detached.
                    PagedList<Value> list = new PagedList.Builder<>(source, config)
                            .setNotifyExecutor(notifyExecutor)
                            .setFetchExecutor(fetchExecutor)
                            .setBoundaryCallback(boundaryCallback)
                            .build();
                    postValue(list);
                }
            });
        }
    }
}
