/*
 * Declares two Retrofit-style GET calls that each fetch one page of FeedItem entries for a detail
 * stream and return an Observable that emits a ListResponse. The caller supplies the full request
 * URL at call time. The two calls send the same query parameters except the time bound:
 * feedInitial sends min_time and feedAfter sends max_time, while offset (taken from the last item
 * id), count, feed_mode and the ad and diff-stream fields go out unchanged.
 */
package com.ss.android.ugc.live.feed.diffstream.model.api;

import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface DetailStreamApi {
    @GET
    Observable<ListResponse<FeedItem>> feedInitial(
            @Url String url,
            @Query("min_time") long minTime,
            @Query("offset") long last_item_id,
            @Query("count") long count,
            @Query("req_from") String req_from,
            @Query("diff_stream") int diff_stream,
            @Query("related_item_id") long related_item_id,
            @Query("hb_info") String hb_info,
            @Query("gaid") String gaid,
            @Query("ad_user_agent") String userAgent,
            @Query("feed_mode") int feedMode

    );

    /**
     * Same parameters as feedInitial, except that the time value is sent as max_time.
     */
    @GET
    Observable<ListResponse<FeedItem>> feedAfter(
            @Url String url,
            @Query("max_time") long maxTime,
            @Query("offset") long last_item_id,
            @Query("count") long count,
            @Query("req_from") String req_from,
            @Query("diff_stream") int diff_stream,
            @Query("related_item_id") long related_item_id,
            @Query("hb_info") String hb_info,
            @Query("gaid") String gaid,
            @Query("ad_user_agent") String userAgent,
            @Query("feed_mode") int feedMode
    );
}
