/*
 * Cache-aware Paging data source keyed by Long tokens. It takes its page loader from a
 * LiveDataWithCacheBuilder and forwards every page request to that loader.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;

import io.reactivex.Observable;

import java.util.List;

/**
 * 基于 Paging 缓存逻辑的 DataSource， 需借助 {@link LiveDataWithCacheBuilder} 构建
 */
public class DefaultRxCacheDataSource<CacheKey, V> extends RxCacheDataSource<Long, V, CacheKey> {

    private final PagingLoadCallback<V> callback;

    public DefaultRxCacheDataSource(LiveDataWithCacheBuilder<CacheKey, V> builder) {
        super(builder);
        this.callback = builder.callback();
    }

    @Override
    public Long nextPageToken(Extra extra) {
        // A null extra counts as having no further page. Otherwise hasMore decides whether the
        // maxTime of the last page becomes the next token.
        return extra == null || !extra.hasMore ? null : extra.maxTime;
    }

    @NonNull
    @Override
    public Observable<Pair<List<V>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
        return callback.createObservable(isRefresh, pageToken, pageSize);
    }
}
