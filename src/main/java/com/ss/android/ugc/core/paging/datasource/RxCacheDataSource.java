/*
 * Feeds the Paging library page by page, forward only, from a per-key list cache that RxJava
 * network requests fill. Each instance reads the caches, status LiveData and refresh flags held by
 * the shared builder, and takes a generation number from it, so only a source whose generation is
 * still current acts on a result. Subclasses supply createObservable to fetch a page and
 * nextPageToken to derive the next key from a page's Extra. Initial loads show cached items first.
 * A refresh request sets a flag and invalidates; the following initial load fetches, clears and
 * refills the cache, then invalidates again so the rebuilt list is read from cache. A failed load
 * leaves a retry task that the builder's retry stream runs once.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * DataKey is the page key handed to Paging, V the item type, and CacheKey the key under which
 * pages and their Extra are cached.
 */
public abstract class RxCacheDataSource<DataKey, V, CacheKey> extends PageKeyedDataSource<DataKey, V>
        implements DataSource.InvalidatedCallback {
  /**
   * Each PatchProxy.isSupport check below reads this field. When a check succeeds,
   * PatchProxy.accessDispatch does the method's work and the body after it is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds every subscription this source starts, including those on the builder's streams, so
   * onInvalidated can dispose them all at once.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Repeats the last failed load. It is cleared when a new load starts and after it runs, so one
   * retry event runs it at most once.
   */
  private Runnable retryTask;
  /**
   * Generation taken from the builder at construction; once the builder's current generation
   * differs, this source is superseded.
   */
  private long myGeneration;
  /**
   * This field and the caches and LiveData below come from the builder, so every source built from
   * it shares them.
   */
  protected ListCache<CacheKey, V> dataCache;
  protected CacheKey key;
  protected Cache<CacheKey, Extra> extraCache;
  protected MutableLiveData<NetworkStat> refreshStat;
  protected MutableLiveData<NetworkStat> networkStat;
  protected MutableLiveData<Boolean> hasMore;
  protected MutableLiveData<Boolean> empty;
  private final LiveDataWithCacheBuilder<CacheKey, V> builder;

  /**
   * Reads the builder's current generation while holding the builder as the lock, the same lock
   * used each time this check runs.
   */
  private boolean isMyGeneration() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3447, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          3447, new Class[0], Boolean.TYPE)).booleanValue();
    }
    synchronized (this.builder) {
      return this.myGeneration == this.builder.getGeneration();
    }
  }

  /**
   * Does nothing. Both initial onResult calls pass a null previous key, so Paging has no earlier
   * page to ask for.
   */
  @Override
  public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<DataKey> params,
      @NonNull PageKeyedDataSource.LoadCallback<DataKey, V> callback) {
  }

  /**
   * The refreshing state lives in the builder, so old and new sources share it.
   */
  private boolean isRefreshing() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3448, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          3448, new Class[0], Boolean.TYPE)).booleanValue();
    }
    return this.builder.refreshing();
  }

  /**
   * True only while networkStat holds LOADING; update events check this to avoid invalidating
   * during a load.
   */
  private boolean isRunning() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3449, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          3449, new Class[0], Boolean.TYPE)).booleanValue();
    }
    return (this.networkStat.getValue() != null) && (this.networkStat.getValue() == NetworkStat.LOADING);
  }

  @Override
  public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<DataKey> params,
      @NonNull PageKeyedDataSource.LoadCallback<DataKey, V> callback) {
    if (PatchProxy.isSupport(new Object[] { params, callback }, this, changeQuickRedirect, false,
        3450, new Class[] { PageKeyedDataSource.LoadParams.class, PageKeyedDataSource.LoadCallback.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { params, callback }, this, changeQuickRedirect, false,
          3450, new Class[] { PageKeyedDataSource.LoadParams.class, PageKeyedDataSource.LoadCallback.class }, Void.TYPE);
      return;
    }
    // No page is appended while a refresh runs, because the refresh clears this key's cache and
    // refills it.
    if (isRefreshing()) {
      return;
    }
    this.networkStat.postValue(NetworkStat.LOADING);
    // A new load drops any pending retry left by an earlier failure.
    this.retryTask = null;
    register(createObservable(false, params.key, params.requestedLoadSize)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Pair<List<V>, Extra>>() {
          public void accept(Pair<List<V>, Extra> res) {
            if (PatchProxy.isSupport(new Object[] { res }, this, changeQuickRedirect, false, 3459,
                new Class[] { Object.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { res }, this, changeQuickRedirect, false,
                  3459, new Class[] { Object.class }, Void.TYPE);
              return;
            }
            // A null key means there is no further page, so hasMore turns false and Paging stops
            // calling loadAfter.
            DataKey key = RxCacheDataSource.this.nextPageToken(res.second);
            RxCacheDataSource.this.hasMore.postValue(Boolean.valueOf(key != null));
            // The page is written to the cache before it reaches Paging; the list handed over is
            // whatever the cache's append returns.
            callback.onResult(RxCacheDataSource.this.updateCache((List) res.first, res.second), key);
            RxCacheDataSource.this.networkStat.postValue(NetworkStat.LOADED);
          }
        }, new Consumer<Throwable>() {
          public void accept(Throwable error) {
            if (PatchProxy.isSupport(new Object[] { error }, this, changeQuickRedirect, false,
                3460, new Class[] { Object.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { error }, this, changeQuickRedirect, false,
                  3460, new Class[] { Object.class }, Void.TYPE);
              return;
            }
            RxCacheDataSource.this.networkStat.postValue(NetworkStat.error(error));
            // The retry reuses the same params and callback, so the same page key is requested
            // again.
            RxCacheDataSource.this.retryTask = new Runnable() {
              public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3461,
                    new Class[0], Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3461,
                      new Class[0], Void.TYPE);
                  return;
                }
                RxCacheDataSource.this.loadAfter(params, callback);
              }
            };
          }
        }));
  }

  /**
   * Overwrites the key's Extra with the latest page's and appends a new ArrayList copy of the page
   * to the key's list. Because the Extra is replaced, a later loadInitial derives its next key
   * from the newest page, not the first one.
   */
  public List<V> updateCache(List<V> data, Extra extra) {
    if (PatchProxy.isSupport(new Object[] { data, extra }, this, changeQuickRedirect, false, 3451,
        new Class[] { List.class, Extra.class }, List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[] { data, extra }, this, changeQuickRedirect, false, 3451,
          new Class[] { List.class, Extra.class }, List.class);
    }
    this.extraCache.put(this.key, extra);
    return this.dataCache.append(this.key, new ArrayList(data));
  }

  @Override
  public void loadInitial(@NonNull final PageKeyedDataSource.LoadInitialParams<DataKey> params,
      @NonNull final PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback) {
    if (PatchProxy.isSupport(new Object[] { params, callback }, this, changeQuickRedirect, false,
        3444, new Class[] { PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { params, callback }, this, changeQuickRedirect, false,
          3444, new Class[] { PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class }, Void.TYPE);
      return;
    }
    // A superseded source does nothing and leaves the initial load to the newer one.
    if (!isMyGeneration()) {
      return;
    }
    // A pending refresh flag, set by a refresh event, becomes the shared refreshing state here.
    // The flag is cleared first so a later initial load does not start another refresh.
    if (this.builder.hasRefreshFlag()) {
      this.builder.setRefreshFlag(false);
      this.builder.setRefreshing(true);
    }
    // Statuses start as LOADING and hasMore as true. LiveData.postValue delivers on the main
    // thread and may merge posts made before delivery, so observers can see only the final value.
    this.refreshStat.postValue(NetworkStat.LOADING);
    this.networkStat.postValue(NetworkStat.LOADING);
    this.hasMore.postValue(Boolean.valueOf(true));
    this.retryTask = null;
    // Cached items are shown at once; with no refresh pending, the load ends here without a
    // request.
    List data = this.dataCache.get(this.key);
    if (!Lists.isEmpty(data)) {
      Extra extra = this.extraCache.get(this.key);
      callback.onResult(new ArrayList(data), null, nextPageToken(extra));
      // During a refresh the cached items stay visible while fresh data is fetched; the success
      // path then clears and refills the cache and invalidates.
      if (isRefreshing()) {
        handleObservable(createObservable(true, null, params.requestedLoadSize), params, callback);
      } else {
        this.empty.postValue(Boolean.valueOf(false));
        this.hasMore.postValue(Boolean.valueOf(nextPageToken(extra) != null));
        this.refreshStat.postValue(NetworkStat.LOADED);
        this.networkStat.postValue(NetworkStat.LOADED);
      }
    } else {
      // With nothing cached for the key, the first page is fetched with no page key.
      handleObservable(createObservable(true, null, params.requestedLoadSize), params, callback);
    }
  }

  /**
   * Subscribes to a first-page request on the io scheduler and handles the result on the main
   * thread. A refresh traced through: the refresh event sets the flag and invalidates; loadInitial
   * turns the flag into refreshing=true and shows the cached items; the fetch returns items, so
   * onRefreshResult clears the cache and resets refreshing, updateCache stores the new page, and
   * invalidate lets the next initial load read it from cache and post LOADED without a request.
   */
  private void handleObservable(Observable<Pair<List<V>, Extra>> observable,
      @NonNull final PageKeyedDataSource.LoadInitialParams<DataKey> params,
      final @NonNull PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback) {
    if (PatchProxy.isSupport(new Object[] { observable, params, callback }, this, changeQuickRedirect, false, 3445,
        new Class[] { Observable.class, PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { observable, params, callback }, this, changeQuickRedirect, false,
          3445, new Class[] { Observable.class, PageKeyedDataSource.LoadInitialParams.class, PageKeyedDataSource.LoadInitialCallback.class }, Void.TYPE);
      return;
    }
    // With no observable the load is marked done, and the callback never receives data.
    if (observable == null) {
      this.refreshStat.postValue(NetworkStat.LOADED);
      this.networkStat.postValue(NetworkStat.LOADED);
    } else {
      register(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Pair<List<V>, Extra>>() {
            public void accept(Pair<List<V>, Extra> res) {
              if (PatchProxy.isSupport(new Object[] { res }, this, changeQuickRedirect, false, 3457,
                  new Class[] { Object.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { res }, this, changeQuickRedirect, false,
                    3457, new Class[] { Object.class }, Void.TYPE);
                return;
              }
              // Statuses go to LOADED before the generation check, so a superseded source still
              // ends the loading indicators.
              RxCacheDataSource.this.refreshStat.postValue(NetworkStat.LOADED);
              RxCacheDataSource.this.networkStat.postValue(NetworkStat.LOADED);
              if (!RxCacheDataSource.this.isMyGeneration()) {
                if (RxCacheDataSource.this.isRefreshing()) {
                  RxCacheDataSource.this.builder.setRefreshing(false);
                }
                return;
              }
              DataKey key = RxCacheDataSource.this.nextPageToken(res.second);
              RxCacheDataSource.this.hasMore.postValue(Boolean.valueOf(key != null));
              // The data counts as empty only if nothing is cached for the key and nothing was
              // fetched.
              boolean isDataEmpty = (Lists.isEmpty(RxCacheDataSource.this.dataCache.get(RxCacheDataSource.this.key)))
                  && (Lists.isEmpty((List) res.first));
              // A refresh that returned data replaces the cache and invalidates instead of handing
              // the items to this callback; a new initial load then reads the refilled cache.
              if ((RxCacheDataSource.this.isRefreshing()) && (!isDataEmpty)) {
                RxCacheDataSource.this.onRefreshResult();
                RxCacheDataSource.this.updateCache((List) res.first, res.second);
                RxCacheDataSource.this.invalidate();
                RxCacheDataSource.this.empty.postValue(Boolean.valueOf(false));
              } else {
                // Otherwise the page is appended and given to Paging as the initial list. The
                // refreshing state is cleared here too, which covers a refresh that returned
                // nothing over an empty cache.
                List result = RxCacheDataSource.this.updateCache((List) res.first, res.second);
                RxCacheDataSource.this.empty.postValue(Boolean.valueOf(Lists.isEmpty(result)));
                callback.onResult(result, null, key);
                RxCacheDataSource.this.builder.setRefreshing(false);
              }
            }
          }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
              if (PatchProxy.isSupport(new Object[] { throwable }, this,
                  changeQuickRedirect, false, 3458, new Class[] { Object.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { throwable }, this,
                    changeQuickRedirect, false, 3458, new Class[] { Object.class }, Void.TYPE);
                return;
              }
              RxCacheDataSource.this.refreshStat.postValue(NetworkStat.error(throwable));
              RxCacheDataSource.this.networkStat.postValue(NetworkStat.error(throwable));
              // As on success, a superseded source only clears the refreshing state.
              if (!RxCacheDataSource.this.isMyGeneration()) {
                RxCacheDataSource.this.builder.setRefreshing(false);
                return;
              }
              // A failed refresh still clears the key's cache and the refreshing state through
              // onRefreshResult. Its retry only invalidates, so the next initial load finds
              // nothing cached and fetches again.
              if (RxCacheDataSource.this.isRefreshing()) {
                RxCacheDataSource.this.onRefreshResult();
                RxCacheDataSource.this.retryTask = new Runnable() {
                  public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                        false, 3453, new Class[0], Void.TYPE)) {
                      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                          3453, new Class[0], Void.TYPE);
                      return;
                    }
                    RxCacheDataSource.this.invalidate();
                  }
                };
              } else {
                // A failed plain initial load retries by calling loadInitial again with the same
                // params and callback, which repeats the generation check.
                RxCacheDataSource.this.retryTask = new Runnable() {
                  public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                        false, 3454, new Class[0], Void.TYPE)) {
                      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                          3454, new Class[0], Void.TYPE);
                      return;
                    }
                    RxCacheDataSource.this.loadInitial(params, callback);
                  }
                };
              }
            }
          }));
    }
  }

  /**
   * Does nothing unless a refresh is running. Otherwise it drops the key's items and Extra and
   * ends the shared refreshing state, so the next updateCache starts a fresh list.
   */
  @MainThread
  private void onRefreshResult() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3446, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3446, new Class[0],
          Void.TYPE);
      return;
    }
    if (isRefreshing()) {
      this.dataCache.clear(this.key);
      this.extraCache.delete(this.key);
      this.builder.setRefreshing(false);
    }
  }

  /**
   * Disposing every registered subscription stops this source's in-flight loads and its listeners
   * on the builder's streams; removing itself keeps this callback from running again.
   */
  @Override
  public void onInvalidated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3443, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3443, new Class[0],
          Void.TYPE);
      return;
    }
    this.compositeDisposable.clear();
    removeInvalidatedCallback(this);
  }

  /**
   * Every subscription goes through here so that invalidation disposes it.
   */
  public void register(Disposable disposable) {
    if (PatchProxy.isSupport(new Object[] { disposable }, this, changeQuickRedirect, false, 3442,
        new Class[] { Disposable.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { disposable }, this, changeQuickRedirect, false, 3442,
          new Class[] { Disposable.class }, Void.TYPE);
      return;
    }
    this.compositeDisposable.add(disposable);
  }

  /**
   * isInitial is true with a null pageKey for the first page, and false with the key from
   * nextPageToken for later pages. Each emission pairs a page's items with its Extra.
   */
  @NonNull
  public abstract Observable<Pair<List<V>, Extra>> createObservable(boolean isInitial,
      DataKey pageKey, int loadSize);

  /**
   * Derives the next page's key from a page's Extra; null means there are no more pages.
   */
  public abstract DataKey nextPageToken(Extra extra);

  /**
   * Binds this source to the builder's shared caches and LiveData, and takes its generation from
   * builder.makeGeneration(); isMyGeneration stays true only while the builder's current
   * generation equals it. It then subscribes to the builder's retry, refresh and update streams
   * and registers for invalidation, so those subscriptions end with this source.
   */
  public RxCacheDataSource(LiveDataWithCacheBuilder<CacheKey, V> builder) {
    this.key = builder.key();
    this.dataCache = builder.dataCache();
    this.extraCache = builder.extraCache();
    this.refreshStat = builder.refreshState();
    this.networkStat = builder.networkState();
    this.hasMore = builder.hasMore();
    this.empty = builder.empty();
    this.builder = builder;
    this.myGeneration = builder.makeGeneration();

    register(builder.retry().subscribe(new Consumer<Object>() {
      public void accept(Object o) {
        if (PatchProxy.isSupport(new Object[] { o }, this, changeQuickRedirect, false, 3452,
            new Class[] { Object.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[] { o }, this, changeQuickRedirect, false, 3452,
              new Class[] { Object.class }, Void.TYPE);
          return;
        }
        // A retry event runs the stored task once; if no load has failed, the event does nothing.
        if (RxCacheDataSource.this.retryTask != null) {
          RxCacheDataSource.this.retryTask.run();
          RxCacheDataSource.this.retryTask = null;
        }
      }
    }, new Consumer<Throwable>() {
      public void accept(Throwable throwable) {
      }
    }));
    register(builder.refresh().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
      public void accept(Object obj) {
        if (PatchProxy.isSupport(new Object[] { obj }, this, changeQuickRedirect, false, 3455,
            new Class[] { Object.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[] { obj }, this, changeQuickRedirect, false,
              3455, new Class[] { Object.class }, Void.TYPE);
          return;
        }
        // Refresh events are ignored while a refresh runs. Otherwise the flag marks the next
        // initial load as a refresh, and invalidate starts it.
        if (!RxCacheDataSource.this.isRefreshing()) {
          if (RxCacheDataSource.this.builder.hasRefreshFlag()) {
          }
          RxCacheDataSource.this.builder.setRefreshFlag(true);
          RxCacheDataSource.this.invalidate();
        }
      }
    }, new Consumer<Throwable>() {
      public void accept(Throwable throwable) {
      }
    }));
    register(builder.update().subscribe(new Consumer<Object>() {
      public void accept(Object o) {
        if (PatchProxy.isSupport(new Object[] { o }, this, changeQuickRedirect, false, 3456,
            new Class[] { Object.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[] { o }, this, changeQuickRedirect, false, 3456,
              new Class[] { Object.class }, Void.TYPE);
          return;
        }
        // Update events invalidate so the list is rebuilt from the changed cache, but not while a
        // load is running.
        if (!RxCacheDataSource.this.isRunning()) {
          RxCacheDataSource.this.invalidate();
        }
      }
    }));
    // Registered last, once every subscription it will dispose has been added.
    addInvalidatedCallback(this);
  }
}
