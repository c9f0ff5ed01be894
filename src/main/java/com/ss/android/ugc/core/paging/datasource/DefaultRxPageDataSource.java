/*
 * Deprecated paging data source that takes its loader from a LiveDataBuilder and hands each page
 * request, keyed by a Long token, to that callback.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;

import io.reactivex.Observable;

import java.util.List;

@Deprecated
public class DefaultRxPageDataSource<V> extends RxPageDataSource<Long, V, Extra> {

    private final PagingLoadCallback<V> callback;

    public DefaultRxPageDataSource(LiveDataBuilder<V> builder) {
        super(builder);
        this.callback = builder.callback();
    }

    @Override
    public Long nextPageToken(Extra extra) {
        // extra must not be null here because it is read without a check. maxTime becomes the next
        // token only when hasMore is set.
        return extra.hasMore ? extra.maxTime : null;
    }

    @NonNull
    @Override
    public Observable<Pair<List<V>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
        return callback.createObservable(isRefresh, pageToken, pageSize);
    }
}
