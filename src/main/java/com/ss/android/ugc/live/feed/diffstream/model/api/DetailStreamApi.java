package com.ss.android.ugc.live.feed.diffstream.model.api;

import com.bytedance.retrofit2.b.ab;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

/**
 * feedInitial sends min_time and feedAfter sends max_time. Otherwise both take the same parameters
 * in the same order. The "offset" value is the last item id, not a position.
 */
public interface DetailStreamApi {
    @h
    Observable<ListResponse<FeedItem>> feedInitial(
            @ab String url,
            @y("min_time") long minTime,
            @y("offset") long last_item_id,
            @y("count") long count,
            @y("req_from") String req_from,
            @y("diff_stream") int diff_stream,
            @y("related_item_id") long related_item_id,
            @y("hb_info") String hb_info,
            @y("gaid") String gaid,
            @y("ad_user_agent") String userAgent,
            @y("feed_mode") int feedMode

    );

    /**
     * Same parameters as feedInitial, but bounded by max_time instead of min_time.
     */
    @h
    Observable<ListResponse<FeedItem>> feedAfter(
            @ab String url,
            @y("max_time") long maxTime,
            @y("offset") long last_item_id,
            @y("count") long count,
            @y("req_from") String req_from,
            @y("diff_stream") int diff_stream,
            @y("related_item_id") long related_item_id,
            @y("hb_info") String hb_info,
            @y("gaid") String gaid,
            @y("ad_user_agent") String userAgent,
            @y("feed_mode") int feedMode
    );
}
