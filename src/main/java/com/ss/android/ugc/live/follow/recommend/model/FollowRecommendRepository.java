/*
 * Feeds a paged list of users to follow. query builds a listing with this object as its load
 * callback. Each load calls the recommend api at the current offset, and toPage turns the response
 * into RecommendItem rows and advances the offset. The offset is the only state shared between
 * loads: a refresh resets it to zero, and each later page starts where the previous one ended.
 */
package com.ss.android.ugc.live.follow.recommend.model;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;
import com.ss.android.ugc.live.follow.recommend.model.data.FollowRecommendList;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages the users recommended to follow by offset.
 */
public class FollowRecommendRepository implements PagingLoadCallback<RecommendItem> {
    /**
     * Each request asks for this count, whatever pageSize the caller passes to createObservable;
     * pageToken is not sent either.
     */
    static final int PAGE_SIZE = 20;

    private final FollowRecommendApi api;
    private int offset;

    public FollowRecommendRepository(FollowRecommendApi api) {
        this.api = api;
    }

    public Listing<RecommendItem> query() {
        return new LiveDataBuilder<RecommendItem>().loadMoreCallback(this).pageConfig(PAGE_SIZE).build();
    }

    @NonNull
    @Override
    public Observable<Pair<List<RecommendItem>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
        if (isRefresh) {
            offset = 0;
        }
        return api.getRecommendData(offset, PAGE_SIZE, false)
                .subscribeOn(Schedulers.io())
                .map(this::toPage);
    }

    /**
     * Every user, null or not, becomes an interested-user row. A missing extra is replaced by a
     * fresh one, and hasMore is copied only when data and users are both present. The offset grows
     * by the rows made: for example, offset 20 plus 15 users gives 35 for the next call, while an
     * empty or absent list leaves it unchanged.
     */
    Pair<List<RecommendItem>, Extra> toPage(Response<FollowRecommendList> response) {
        List<RecommendItem> items = new ArrayList<>();
        Extra extra = response.extra != null ? response.extra : new Extra();
        if (response.data != null && response.data.users != null) {
            for (User user : response.data.users) {
                items.add(new RecommendItem(RecommendItem.TYPE_INTERESTED_USER, user));
            }
            extra.hasMore = response.data.hasMore;
        }
        offset += items.size();
        return Pair.create(items, extra);
    }
}
