/*
 * Builds a Listing whose pages come from an in-memory List rather than a load callback. build
 * wraps a DataSource factory in LivePagedListBuilder. Each data source that factory creates gets
 * this builder's hasMore and empty LiveData, its refresh and update subjects, and the list held at
 * that moment, so they all report to the same observers. The refresh flags are only stored here,
 * callback gives null and both generation methods return 0.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.DefaultListing;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.datasource.ListDataSource;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ListDataSourceBuilder<V> implements DataBuilder<V> {
    private MutableLiveData<NetworkStat> networkStat = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> refreshStat = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();
    /**
     * Twelve items per page with placeholders off; subclasses can replace it through the protected
     * config field before build.
     */
    private static final PagedList.Config DEFAULT_PAGE_CONFIG = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(12)
            .build();

    /**
     * Read when each data source is created, not when build runs, so setList after build affects
     * the next data source the factory makes.
     */
    protected List<V> lists;

    private PublishSubject<Integer> refresh = PublishSubject.create();
    private PublishSubject<Integer> retry = PublishSubject.create();
    private PublishSubject<Integer> update = PublishSubject.create();
    private MutableLiveData<Integer> updateAdapterItem = new MutableLiveData<>();
    /**
     * Volatile so a flag set on one thread is seen by readers on another.
     */
    private volatile boolean refreshing = false;
    private volatile boolean refreshFlag = false;

    protected PagedList.Config config = DEFAULT_PAGE_CONFIG;

    @Override
    public boolean hasRefreshFlag() {
        return refreshFlag;
    }

    @Override
    public boolean refreshing() {
        return refreshing;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return hasMore;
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
    public MutableLiveData<Boolean> empty() {
        return empty;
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
    public PublishSubject<Integer> update() {
        return update;
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return updateAdapterItem;
    }

    public ListDataSourceBuilder<V> setList(List<V> lists) {
        this.lists = lists;
        return this;
    }

    @Override
    public PagingLoadCallback<V> callback() {
        return null;
    }

    @Override
    public Listing<V> build() {
        DataSource.Factory factory = new DataSource.Factory<Integer, V>() {
            @Override
            public DataSource<Integer, V> create() {
                // A new ListDataSource per create call, for example after an invalidation, shares
                // the same LiveData and subjects as the previous one.
                return new ListDataSource<>(hasMore(), empty(), refresh(), update(), lists);
            }
        };

        // Config is taken as it stands at this call; the LiveData only computes a PagedList once
        // it has an active observer.
        LiveData build = new LivePagedListBuilder<>(factory, config)
                .build();
        return new DefaultListing<>(this, build);
    }

    @Override
    public long getGeneration() {
        return 0L;
    }

    @Override
    public long makeGeneration() {
        return 0L;
    }

}
