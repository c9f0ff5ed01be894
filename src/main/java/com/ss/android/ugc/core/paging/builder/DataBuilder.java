/*
 * Contract for a paging source builder. It exposes the shared state a paged list reports into: the
 * refresh and refreshing flags, and LiveData for has-more, empty, load and pull-refresh network
 * state and adapter item updates. It also exposes Rx subjects that trigger refresh, retry and
 * update, and build assembles all of this into a Listing.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.subjects.PublishSubject;

/**
 * 数据源构造器
 */
public interface DataBuilder<V> {

    boolean hasRefreshFlag();

    boolean refreshing();

    PagingLoadCallback<V> callback();

    MutableLiveData<Boolean> hasMore();

    MutableLiveData<Boolean> empty();

    PublishSubject<Integer> refresh();

    PublishSubject<Integer> retry();

    PublishSubject<Integer> update();

    MutableLiveData<Integer> updateAdapterItem();

    void setRefreshFlag(boolean refreshFlag);

    void setRefreshing(boolean refreshing);

    Listing<V> build();

    MutableLiveData<NetworkStat> networkState();

    // 用于下拉刷新的状态
    MutableLiveData<NetworkStat> refreshState();

    long getGeneration();

    long makeGeneration();
}
