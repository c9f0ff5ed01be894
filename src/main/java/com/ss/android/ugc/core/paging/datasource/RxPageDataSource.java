/*
 * Adapts an Rx observable that yields a page of items plus a raw response into the paging
 * library's page-keyed loading, and mirrors each load's progress into LiveData taken from a
 * DataBuilder. Subclasses supply the observable for a key and size, and derive the next key from
 * the response. The constructor subscribes to the builder's retry, refresh and update streams.
 * Refresh and update invalidate the source, and retry reruns the last failed load. Every
 * subscription goes into one CompositeDisposable, which is cleared on invalidation.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.builder.DataBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

@Deprecated
public abstract class RxPageDataSource<K, V, E> extends PageKeyedDataSource<K, V> implements DataSource.InvalidatedCallback {
    /**
     * Read by each PatchProxy guard below; when a guard reports support, the call is dispatched
     * through it and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected MutableLiveData<NetworkStat> refreshStat;
    protected MutableLiveData<NetworkStat> networkStat;
    protected MutableLiveData<Boolean> hasMore;
    protected MutableLiveData<Boolean> empty;
    // Last failed load, rerun when a retry is requested
    private Runnable retryTask;
    /**
     * Holds every subscription made through register, so onInvalidated cancels in-flight loads and
     * the builder stream subscriptions together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NonNull
    public abstract Observable<Pair<List<V>, E>> createObservable(boolean refresh, K key, int loadSize);

    /**
     * A null return means there is no further page: the loads then post hasMore false and pass
     * null as the next key.
     */
    public abstract K nextPageToken(E response);

    public void onInvalidated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3463, new Class[0], Void.TYPE);
        } else {
            removeInvalidatedCallback(this);
            // Clearing disposes pending loads, so their results are not delivered to callbacks of
            // a source that is no longer valid.
            this.compositeDisposable.clear();
        }
    }

    public void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 3462, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 3462, new Class[]{Disposable.class}, Void.TYPE);
        } else {
            this.compositeDisposable.add(disposable);
        }
    }

    public RxPageDataSource(DataBuilder<V> source) {
        this.refreshStat = source.refreshState();
        this.networkStat = source.networkState();
        this.hasMore = source.hasMore();
        this.empty = source.empty();
        // A retry signal with no failed load pending does nothing.
        register(source.retry().subscribe(valve -> {
            if (this.retryTask != null) {
                this.retryTask.run();
                this.retryTask = null;
            }
        }, throwable -> {
        }));
        register(source.refresh().subscribe(object -> invalidate()));
        register(source.update().subscribe(object -> invalidate()));
        // Registering itself is what makes onInvalidated run on invalidate, so the subscriptions
        // above are released.
        addInvalidatedCallback(this);
    }

    /**
     * Only forward paging is done; no earlier pages are ever requested.
     */
    public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<K> loadParams, @NonNull PageKeyedDataSource.LoadCallback<K, V> callback) {
    }

    public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<K> loadParams, @NonNull PageKeyedDataSource.LoadCallback<K, V> callback) {
        if (PatchProxy.isSupport(new Object[]{loadParams, callback}, this, changeQuickRedirect, false, 3465, new Class[]{PageKeyedDataSource.LoadParams.class, PageKeyedDataSource.LoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadParams, callback}, this, changeQuickRedirect, false, 3465, new Class[]{PageKeyedDataSource.LoadParams.class, PageKeyedDataSource.LoadCallback.class}, Void.TYPE);
            return;
        }
        this.networkStat.postValue(NetworkStat.LOADING);
        // Drops any retry left from an earlier failure before this request starts.
        this.retryTask = null;
        register(createObservable(false, loadParams.key, loadParams.requestedLoadSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            K nextToken = nextPageToken(pair.second);
            this.hasMore.postValue(Boolean.valueOf(nextToken != null));
            callback.onResult((List) pair.first, nextToken);
            this.networkStat.postValue(NetworkStat.LOADED);
        }, valve -> {
            this.networkStat.postValue(NetworkStat.error(valve));
            // The retry reuses the same params and callback, so the same key is requested again.
            this.retryTask = () -> {
                loadAfter(loadParams, callback);
            };
        }));
    }

    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<K> params, @NonNull PageKeyedDataSource.LoadInitialCallback<K, V> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, 3464, new Class[]{PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, 3464, new Class[]{PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class}, Void.TYPE);
            return;
        }
        this.refreshStat.postValue(NetworkStat.LOADING);
        this.networkStat.postValue(NetworkStat.LOADING);
        // Flags are reset before the request so observers do not keep the previous list's empty or
        // end-of-data state during a refresh.
        this.empty.postValue(false);
        this.hasMore.postValue(true);
        this.retryTask = null;
        register(createObservable(true, null, params.requestedLoadSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            K nextToken = nextPageToken(pair.second);
            this.hasMore.postValue(Boolean.valueOf(nextToken != null));
            this.empty.postValue(Boolean.valueOf(pair.first.isEmpty()));
            // The previous key is null because loadBefore never loads anything.
            callback.onResult((List) pair.first, null, nextToken);
            this.refreshStat.postValue(NetworkStat.LOADED);
            this.networkStat.postValue(NetworkStat.LOADED);
        }, valve -> {
            // A failed first load reports the error on both refresh and network state, while
            // loadAfter touches only network state.
            this.refreshStat.postValue(NetworkStat.error(valve));
            this.networkStat.postValue(NetworkStat.error(valve));
            this.retryTask = () -> {
                loadInitial(params, callback);
            };
        }));
    }
}
