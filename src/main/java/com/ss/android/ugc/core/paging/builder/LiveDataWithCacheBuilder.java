/*
 * Assembles a LiveData-backed paged listing whose data sources are DefaultRxCacheDataSource
 * instances created from this same builder. Fluent setters supply the cache key, load callback,
 * caches, page config and the shared LiveData and PublishSubject channels. build() then wires a
 * DataSource.Factory, a boundary callback and a LivePagedListBuilder, and returns a MutableListing
 * that holds both this builder and the paged list. The builder stays in use after build: data
 * sources read its fields and update its refreshing flags and generation counter through its
 * interface methods.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.MutableListing;
import com.ss.android.ugc.core.paging.datasource.DefaultRxCacheDataSource;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 基于 LiveData 的封装了请求缓存逻辑的 Paging Builder, 会在 Paging 创建时将 {@link LiveDataWithCacheBuilder} 注入到 {@link DefaultRxCacheDataSource} 中
 */
public class LiveDataWithCacheBuilder<CacheKey, V> implements DataBuilder<V> {

    /**
     * Used unless pageConfig is called: no placeholders, 12 items per page, and the next page is
     * requested once the list is within 12 items of its end.
     */
    private static final PagedList.Config DEFAULT_PAGE_CONFIG = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(12)
            .setPrefetchDistance(12).build();
    /**
     * Stays null until loadMoreCallback is called. DefaultRxCacheDataSource copies it in its
     * constructor, so it must be set before the first data source is created.
     */
    private PagingLoadCallback<V> callback;
    /* Data Params */
    private MutableLiveData<NetworkStat> networkStat = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> refreshStat = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();
    /*retry && refresh*/
    private PublishSubject<Integer> refresh = PublishSubject.create();
    private PublishSubject<Integer> retry = PublishSubject.create();
    private PublishSubject<Integer> update = PublishSubject.create();
    /**
     * Volatile so that a value written on one thread is seen on others without locking. It is read
     * and set only through refreshing()/setRefreshing() and hasRefreshFlag()/setRefreshFlag().
     */
    private volatile boolean refreshing = false;
    private volatile boolean refreshFlag = false;

    private MutableLiveData<Integer> updateAdapterItem = new MutableLiveData<>();
    /**
     * Starts at 0. makeGeneration atomically increments and returns the new value, so the first
     * call yields 1. getGeneration reads the current value without changing it.
     */
    private AtomicLong dataSourceGeneration = new AtomicLong(0);
    private Cache<CacheKey, Extra> cacheKeyExtraCache;
    private ListCache<CacheKey, V> dataCache;
    private PagedList.Config config = DEFAULT_PAGE_CONFIG;

    @Override
    public PagingLoadCallback<V> callback() {
        return callback;
    }

    public ListCache<CacheKey, V> dataCache() {
        return dataCache;
    }

    @Override
    public MutableLiveData<Boolean> empty() {
        return empty;
    }

    public Cache<CacheKey, Extra> extraCache() {
        return cacheKeyExtraCache;
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return hasMore;
    }

    @Override
    public boolean hasRefreshFlag() {
        return refreshFlag;
    }

    public CacheKey key() {
        return cacheKey;
    }

    @Override
    public MutableLiveData<NetworkStat> networkState() {
        return networkStat;
    }

    @Override
    public MutableLiveData<NetworkStat> refreshState() {
        return refreshStat;
    }

    @Override
    public boolean refreshing() {
        return refreshing;
    }

    @Override
    public PublishSubject<Integer> update() {
        return update;
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return updateAdapterItem;
    }

    @Override
    public PublishSubject<Integer> refresh() {
        return refresh;
    }

    @Override
    public PublishSubject<Integer> retry() {
        return retry;
    }

    @Override
    public long getGeneration() {
        return dataSourceGeneration.get();
    }

    @Override
    public long makeGeneration() {
        return dataSourceGeneration.incrementAndGet();
    }

    @Override
    public Listing<V> build() {

        // Paging calls create() for the first list and again after each invalidation, so every
        // refresh gets a new data source that shares this builder's state and callback.
        DataSource.Factory factory = new DataSource.Factory<Long, V>() {
            @Override
            public DataSource<Long, V> create() {
                return new DefaultRxCacheDataSource<>(LiveDataWithCacheBuilder.this);
            }
        };

        // Receives the hasMore and empty objects held at this moment, so replacing them with the
        // setters afterwards does not reach this callback.
        DefaultBoundaryCallback callback = new DefaultBoundaryCallback<V>(hasMore, empty);

        // Uses the config held now, so a later pageConfig call does not change this LiveData.
        LiveData<PagedList<V>> pagedListLiveData = new LivePagedListBuilder<Long, V>(factory, config)
                .setBoundaryCallback(callback)
                .build();

        return new MutableListing<>(this, pagedListLiveData);
    }

    public LiveDataWithCacheBuilder<CacheKey, V> cacheKey(CacheKey cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /**
     * Null until cacheKey() is called.
     */
    private CacheKey cacheKey;

    public LiveDataWithCacheBuilder<CacheKey, V> loadMoreCallback(@NonNull PagingLoadCallback<V> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each of these setters replaces the default instance, so anything already observing the old
     * object stops receiving updates.
     */
    public LiveDataWithCacheBuilder<CacheKey, V> networkStat(MutableLiveData<NetworkStat> networkStat) {
        this.networkStat = networkStat;
        return this;
    }

    public LiveDataWithCacheBuilder<CacheKey, V> pageConfig(PagedList.Config config) {
        this.config = config;
        return this;
    }

    public LiveDataWithCacheBuilder<CacheKey, V> refresh(PublishSubject<Integer> refresh) {
        this.refresh = refresh;
        return this;
    }

    public LiveDataWithCacheBuilder<CacheKey, V> refreshStat(MutableLiveData<NetworkStat> refreshStat) {
        this.refreshStat = refreshStat;
        return this;
    }

    public LiveDataWithCacheBuilder<CacheKey, V> retry(PublishSubject<Integer> retry) {
        this.retry = retry;
        return this;
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public LiveDataWithCacheBuilder<CacheKey, V> hasMore(MutableLiveData<Boolean> hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    /**
     * Sets only the page size and leaves the other options at the library defaults, with
     * placeholders on and prefetch distance equal to the page size. For example, pageConfig(20)
     * gives pages of 20 with a prefetch of 20.
     */
    public LiveDataWithCacheBuilder<CacheKey, V> pageConfig(int pageSize) {
        this.config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .build();
        return this;
    }

    /**
     * 设置缓存
     */
    public LiveDataWithCacheBuilder<CacheKey, V> cache(ListCache<CacheKey, V> dataCache,
                                                       Cache<CacheKey, Extra> cacheKeyExtraCache) {
        // Both caches stay null if this method is never called.
        this.dataCache = dataCache;
        this.cacheKeyExtraCache = cacheKeyExtraCache;
        return this;
    }
}
