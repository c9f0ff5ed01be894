package com.ss.android.ugc.live.hashtag.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.feed.FeedItem;

import io.reactivex.Observable;

/**
 * Retrofit service for hashtag data; both endpoints take the hashtag id as a path segment.
 */
public interface HashTagApi {
    @GET("/hotsoon/hashtag/{id}/")
    Observable<Response<HashTag>> query(@Path("id") long id);

    /**
     * Items of one hashtag, returned as a feed page in a ListResponse rather than a Response.
     */
    @GET("/hotsoon/hashtag/{id}/items/")
    Observable<ListResponse<FeedItem>> queryList(@Path("id") long id);
}
