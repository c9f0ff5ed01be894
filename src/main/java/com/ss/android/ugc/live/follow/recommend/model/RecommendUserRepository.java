/*
 * Feeds the recommended-users page. The listing uses this object as its load callback, and each
 * load queries the discover api at the current offset. toPage keeps only the entries that carry a
 * user, pairing each one with its reason. The offset is shared between loads: a refresh resets it
 * to zero, and each page moves it forward.
 */
package com.ss.android.ugc.live.follow.recommend.model;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.RecommendUser;
import com.ss.android.ugc.live.contacts.model.RecommendUserList;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendUserItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages the users recommended to the viewer (the discover-user request) by offset.
 */
public class RecommendUserRepository implements PagingLoadCallback<RecommendUserItem> {
    /**
     * Used only to configure the listing; the request itself sends just the offset and the
     * with_new flag.
     */
    static final int PAGE_SIZE = 20;

    private final FindFriendApi api;
    private int offset;

    public RecommendUserRepository(FindFriendApi api) {
        this.api = api;
    }

    public Listing<RecommendUserItem> getRecommendUserList() {
        return new LiveDataBuilder<RecommendUserItem>().loadMoreCallback(this).pageConfig(PAGE_SIZE).build();
    }

    @NonNull
    @Override
    public Observable<Pair<List<RecommendUserItem>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
        if (isRefresh) {
            offset = 0;
        }
        // with_new 0: this page lists the recommendations without splitting out the new ones.
        return api.queryRecommendUserList(offset, 0)
                .subscribeOn(Schedulers.io())
                .map(this::toPage);
    }

    /**
     * served counts every entry returned, including those skipped for a null user, so the next
     * request begins after the whole page. For example, offset 0 and 20 entries with 2 lacking a
     * user yield 18 rows, yet the offset becomes 20. With no data, the offset stays as it was.
     */
    Pair<List<RecommendUserItem>, Extra> toPage(Response<RecommendUserList> response) {
        List<RecommendUserItem> items = new ArrayList<>();
        int served = 0;
        if (response.data != null && response.data.getRecommendUsers() != null) {
            served = response.data.getRecommendUsers().size();
            for (RecommendUser recommendUser : response.data.getRecommendUsers()) {
                if (recommendUser != null && recommendUser.getUser() != null) {
                    items.add(new RecommendUserItem(recommendUser.getUser(), recommendUser.getReason()));
                }
            }
        }
        offset += served;
        // A missing extra becomes a fresh Extra; a present one is passed through unchanged.
        return Pair.create(items, response.extra != null ? response.extra : new Extra());
    }
}
