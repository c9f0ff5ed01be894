/*
 * Declares the GET call that fetches a page of gossip cells, bounded by max and min time cursors
 * and a count, returned as an observable ListResponse.
 */
package com.ss.android.ugc.live.follow.gossip.model.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;

import io.reactivex.Observable;

public interface GossipApi {

    @GET(value = "/hotsoon/gossip/get_gossip/")
    Observable<ListResponse<GossipCell>> getGossipList(
            @Query("max_time") long mMaxCursor
            , @Query("min_time") long mMinCursor
            , @Query("count") long count);

}
