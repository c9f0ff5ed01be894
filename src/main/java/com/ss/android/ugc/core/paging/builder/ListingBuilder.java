/*
 * build() picks one of two paths. With no loadMoreCallback it hands the stored list to
 * ListDataSourceBuilder; otherwise it adapts the callback for LiveDataBuilder. A config, when
 * given, goes to whichever builder is used; without one, that builder's own default stays. The
 * setters may run in any order, since only build() reads the fields.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.Observable;

import java.util.List;

/**
 * Builds a Listing either over a list already in hand (setList) or over pages that a
 * LoadMoreCallback loads one by one (loadMoreCallback).
 */
public class ListingBuilder<V> {
    private List<V> list;
    private LoadMoreCallback<V> loadMoreCallback;
    private PagedList.Config config;

    public ListingBuilder<V> setList(List<V> list) {
        this.list = list;
        return this;
    }

    public ListingBuilder<V> loadMoreCallback(@NonNull LoadMoreCallback<V> loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        return this;
    }

    public ListingBuilder<V> pageConfig(PagedList.Config config) {
        this.config = config;
        return this;
    }

    public Listing<V> build() {
        // A set callback wins, and any list also given is ignored.
        if (this.loadMoreCallback == null) {
            ListDataSourceBuilder<V> builder = new ListDataSourceBuilder<V>().setList(this.list);
            if (this.config != null) {
                builder.config = this.config;
            }
            return builder.build();
        }
        // Copied to a final local so the anonymous class holds this callback; a later
        // loadMoreCallback() call on the builder does not change a listing that is already built.
        final LoadMoreCallback<V> callback = this.loadMoreCallback;
        LiveDataBuilder<V> builder = new LiveDataBuilder<V>().loadMoreCallback(new PagingLoadCallback<V>() {
            @NonNull
            @Override
            public Observable<Pair<List<V>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
                // map rebuilds each pair with the same list and extra objects. It only widens the
                // extra's static type, so the wildcard result matches PagingLoadCallback's exact
                // type.
                return callback.createObservable(isRefresh, pageToken, pageSize)
                        .map(page -> Pair.create(page.first, (Extra) page.second));
            }
        });
        if (this.config != null) {
            builder.pageConfig(this.config);
        }
        return builder.build();
    }
}
