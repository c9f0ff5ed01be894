/*
 * Declares two Retrofit GET calls to a caller-supplied URL, each returning one page of feed items
 * as an RxJava Observable: a first page bounded by min_time and a later page bounded by max_time.
 */
package com.ss.android.ugc.live.feed.search;

import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

public interface SearchLoadMoreApi {
    @GET
    Observable<ListResponse<FeedItem>> feedInitial(@Url String url, @Query("min_time") long minTime, @Query("offset") long offset, @Query("count") long count, @Query("req_from") String reqFrom);

    @GET
    Observable<ListResponse<FeedItem>> feedAfter(@Url String url, @Query("max_time") long maxTime, @Query("offset") long offset, @Query("count") long count, @Query("req_from") String reqFrom);
}
