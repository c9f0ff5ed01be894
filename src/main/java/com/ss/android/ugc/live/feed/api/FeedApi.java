/*
 * Declares the two feed page requests. The caller passes the full address through @Url, so one
 * interface serves any feed endpoint. Every parameter is sent as a query value under the name
 * shown.
 */
package com.ss.android.ugc.live.feed.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

/**
 * Pages of a feed url: the first page is bounded by min_time, later ones by max_time and the
 * number of rows already shown.
 */
public interface FeedApi {
    /**
     * First page: bounded by min_time. Only this call sends cached_item_ids and feed_mode.
     */
    @GET
    Observable<ListResponse<FeedItem>> feedInitial(@Url String url,
                                                   @Query("min_time") long minTime,
                                                   @Query("offset") long offset,
                                                   @Query("count") long count,
                                                   @Query("req_from") String reqFrom,
                                                   @Query("hb_info") String hbInfo,
                                                   @Query("gaid") String gaid,
                                                   @Query("ad_user_agent") String userAgent,
                                                   @Query("cached_item_ids") String cachedItemIds,
                                                   @Query("feed_mode") int feedMode);

    /**
     * Next page: bounded by max_time, with offset counting the rows already loaded.
     */
    @GET
    Observable<ListResponse<FeedItem>> feedAfter(@Url String url,
                                                 @Query("max_time") long maxTime,
                                                 @Query("offset") long offset,
                                                 @Query("count") long count,
                                                 @Query("req_from") String reqFrom,
                                                 @Query("hb_info") String hbInfo,
                                                 @Query("gaid") String gaid,
                                                 @Query("ad_user_agent") String userAgent);
}
