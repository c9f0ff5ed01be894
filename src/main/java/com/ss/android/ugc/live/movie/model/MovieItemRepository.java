/*
 * Builds a paged Listing for one circle. The paging builder calls the callback for each page, and
 * the callback picks the first-page or follow-up api call. It then turns the response into a Pair
 * of the movie list and the response's Extra.
 */
package com.ss.android.ugc.live.movie.model;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The movies of one circle, paged by the cursor the server hands back.
 */
public class MovieItemRepository {
    static final int PAGE_SIZE = 10;

    private final MovieListApi api;

    @Inject
    public MovieItemRepository(MovieListApi api) {
        this.api = api;
    }

    public Listing<Media> query(long circleId) {
        PagingLoadCallback<Media> callback = new PagingLoadCallback<Media>() {
            @NonNull
            @Override
            public Observable<Pair<List<Media>, Extra>> createObservable(boolean isRefresh, Long cursor, int count) {
                // A refresh, or a null cursor, loads from the start with queryInit, and any other
                // call continues from the cursor with queryAfter. A null data list becomes an
                // empty list so the pager never gets null, and a non-null one is copied into a new
                // ArrayList.
                return (isRefresh || cursor == null ? api.queryInit(count, circleId) : api.queryAfter(count, cursor, circleId))
                        .map(response -> Pair.create(response.data == null ? new ArrayList<Media>() : new ArrayList<>(response.data), response.extra));
            }
        };
        return new LiveDataBuilder<Media>().loadMoreCallback(callback).pageConfig(PAGE_SIZE).build();
    }
}
