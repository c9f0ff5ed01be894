package com.ss.android.ugc.live.profile.liverecord.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;
import com.ss.android.ugc.live.record.model.LiveRecordModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A user's past live rooms, newest first. Pages go backwards in time: the first asks with
 * max_time 0, each next one with the max_time that the previous page's extra gave.
 */
public class LiveRecordRepository {
    static final int PAGE_SIZE = 20;

    private final LiveRecordApi api;

    public LiveRecordRepository(LiveRecordApi api) {
        this.api = api;
    }

    public Listing<LiveRecordModel> queryRecord(final long userId) {
        return new ListingBuilder<LiveRecordModel>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> api
                        .queryRecord(userId, isRefresh || pageToken == null ? 0 : pageToken, PAGE_SIZE)
                        .map(LiveRecordRepository::toPage))
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false)
                        .setPageSize(PAGE_SIZE).setPrefetchDistance(PAGE_SIZE).build())
                .build();
    }

    static Pair<List<LiveRecordModel>, Extra> toPage(ListResponse<LiveRecordModel> response) {
        List<LiveRecordModel> records = response.data == null ? new ArrayList<>() : response.data;
        return Pair.create(records, response.extra);
    }

    /** Asks to be told when the anchor next goes live. */
    public Observable<Response<Object>> remindAnchor(long anchorId) {
        return api.remindAnchor(anchorId);
    }
}
