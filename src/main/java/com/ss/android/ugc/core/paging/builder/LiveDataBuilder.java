/*
 * Adapter that satisfies DataBuilder by forwarding every accessor and fluent setter to one
 * LiveDataWithCacheBuilder keyed by String. Callers set state holders, the load-more callback and
 * page settings through the fluent methods, then call build, which fixes the cache key and caches
 * before delegating. Refresh flags, generation and all other state live in the inner builder, so
 * reads here reflect whatever it holds.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.cache.MemoryCache;
import com.ss.android.ugc.core.cache.SingleListCache;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.subjects.PublishSubject;

public class LiveDataBuilder<V> implements DataBuilder<V> {
    /**
     * Single inner builder; all state set through this class ends up here and is shared by every
     * build call.
     */
    private LiveDataWithCacheBuilder<String, V> liveDataBuilder = new LiveDataWithCacheBuilder<>();

    @Override
    public boolean hasRefreshFlag() {
        return liveDataBuilder.hasRefreshFlag();
    }

    @Override
    public boolean refreshing() {
        return liveDataBuilder.refreshing();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        liveDataBuilder.setRefreshing(refreshing);
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        liveDataBuilder.setRefreshFlag(refreshFlag);
    }

    /**
     * Returns this wrapper, not the inner builder, so chains stay on LiveDataBuilder.
     */
    public LiveDataBuilder<V> hasMore(MutableLiveData<Boolean> hasMore) {
        liveDataBuilder.hasMore(hasMore);
        return this;
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return liveDataBuilder.hasMore();
    }

    @Override
    public MutableLiveData<Boolean> empty() {
        return liveDataBuilder.empty();
    }

    /**
     * Returns the raw LiveDataBuilder type, as retry does, so calls chained after it lose the
     * element type V.
     */
    public LiveDataBuilder refresh(PublishSubject<Integer> refresh) {
        liveDataBuilder.refresh(refresh);
        return this;
    }

    public LiveDataBuilder retry(PublishSubject<Integer> retry) {
        liveDataBuilder.retry(retry);
        return this;
    }

    @Override
    public PublishSubject<Integer> refresh() {
        return liveDataBuilder.refresh();
    }

    @Override
    public PublishSubject<Integer> retry() {
        return liveDataBuilder.retry();
    }

    @Override
    public PublishSubject<Integer> update() {
        return liveDataBuilder.update();
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return liveDataBuilder.updateAdapterItem();
    }

    /**
     * Marked NonNull and forwarded unchanged to the inner builder.
     */
    public LiveDataBuilder<V> loadMoreCallback(@NonNull PagingLoadCallback<V> callback) {
        liveDataBuilder.loadMoreCallback(callback);
        return this;
    }

    @Override
    public MutableLiveData<NetworkStat> networkState() {
        return liveDataBuilder.networkState();
    }

    @Override
    public MutableLiveData<NetworkStat> refreshState() {
        return liveDataBuilder.refreshState();
    }

    public LiveDataBuilder<V> networkStat(MutableLiveData<NetworkStat> networkStat) {
        liveDataBuilder.networkStat(networkStat);
        return this;
    }

    public LiveDataBuilder<V> refreshStat(MutableLiveData<NetworkStat> refreshStat) {
        liveDataBuilder.refreshStat(refreshStat);
        return this;
    }

    /**
     * Two overloads, a bare page size or a full PagedList.Config, both forwarded as given.
     */
    public LiveDataBuilder<V> pageConfig(int pageSize) {
        liveDataBuilder.pageConfig(pageSize);
        return this;
    }

    public LiveDataBuilder<V> pageConfig(PagedList.Config config) {
        liveDataBuilder.pageConfig(config);
        return this;
    }

    @Override
    public Listing<V> build() {
        // Each build call passes the key from SingleListCache.key() and fresh SingleListCache and
        // MemoryCache instances to the shared inner builder, then returns the Listing it builds.
        return liveDataBuilder
                .cacheKey(SingleListCache.key())
                .cache(new SingleListCache<>(), new MemoryCache<>())
                .build();
    }

    @Override
    public PagingLoadCallback<V> callback() {
        return liveDataBuilder.callback();
    }

    @Override
    public long getGeneration() {
        return liveDataBuilder.getGeneration();
    }

    /**
     * Delegated, so the generation sequence is the inner builder's, not one kept here.
     */
    @Override
    public long makeGeneration() {
        return liveDataBuilder.makeGeneration();
    }
}
