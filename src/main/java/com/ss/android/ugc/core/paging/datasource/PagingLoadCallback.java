/*
 * Contract for fetching one page: given whether it is a refresh, the page token and the page size,
 * it emits the items paired with their Extra.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;

import io.reactivex.Observable;

import java.util.List;

public interface PagingLoadCallback<V> {
    @NonNull
    Observable<Pair<List<V>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize);
}
