package com.ss.android.ugc.live.feed.search;

import com.bytedance.retrofit2.b.ab;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface SearchLoadMoreApi {
    /**
     * The first page is tagged min_time and later pages max_time; both also carry offset, count
     * and a req_from string.
     */
    @h
    Observable<ListResponse<FeedItem>> feedInitial(@ab String url, @y("min_time") long minTime, @y("offset") long offset, @y("count") long count, @y("req_from") String reqFrom);

    @h
    Observable<ListResponse<FeedItem>> feedAfter(@ab String url, @y("max_time") long maxTime, @y("offset") long offset, @y("count") long count, @y("req_from") String reqFrom);
}
