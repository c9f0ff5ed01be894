/*
 * Backs the news list: getGossipList builds a paged listing that calls createObservable for each
 * page. toPage moves the maxTime cursor forward from each response's extra, so pages must load in
 * order, and a refresh resets the cursor to the newest page. A separate SharedPreferences flag
 * records whether the news page has been entered with data.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import android.arch.paging.PagedList;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages the followings' news by a time cursor: each page asks from the cursor the server
 * returned with the page before. Also remembers whether the news page was entered with data.
 */
public class GossipRepository implements PagingLoadCallback<GossipCell> {
    /**
     * Used both as the request size and as the prefetch distance, so the next page is asked for
     * once the list is within 20 rows of its end.
     */
    static final int PAGE_SIZE = 20;
    private static final String PREFS = "gossip";
    private static final String KEY_ENTERED_WITH_DATA = "entered_with_data";

    private final GossipApi api;
    private final SharedPreferences prefs;
    /**
     * 0 asks for the newest page.
     */
    private long maxTime;

    public GossipRepository(GossipApi api, Context context) {
        this.api = api;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Listing<GossipCell> getGossipList() {
        return new LiveDataBuilder<GossipCell>().loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(PAGE_SIZE).setPrefetchDistance(PAGE_SIZE).build())
                .build();
    }

    /**
     * True until enterGossipWithData has stored the flag; the flag lives in its own preferences
     * file, so it outlasts the process.
     */
    public boolean isFirstVisitGossipWithData() {
        return !prefs.getBoolean(KEY_ENTERED_WITH_DATA, false);
    }

    public void enterGossipWithData() {
        prefs.edit().putBoolean(KEY_ENTERED_WITH_DATA, true).apply();
    }

    @NonNull
    @Override
    public Observable<Pair<List<GossipCell>, Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize) {
        if (isRefresh) {
            // Without this reset, a pull to refresh would keep reading from the last cursor
            // instead of from the newest page.
            maxTime = 0;
        }
        // The request runs on the io scheduler, and so does the map into toPage, which writes
        // maxTime there.
        return api.getGossipList(maxTime, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .map(this::toPage);
    }

    Pair<List<GossipCell>, Extra> toPage(ListResponse<GossipCell> response) {
        // A null data list becomes an empty page. When extra is null the cursor stays where it
        // was, so the next load asks from the same point.
        List<GossipCell> list = response.data == null ? new ArrayList<>() : response.data;
        if (response.extra != null) {
            maxTime = response.extra.maxTime;
        }
        return Pair.create(list, response.extra);
    }
}
