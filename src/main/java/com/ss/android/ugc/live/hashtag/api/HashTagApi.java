package com.ss.android.ugc.live.hashtag.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.DataResponse;
import com.ss.android.ugc.core.model.feed.FeedContent;

import io.reactivex.Observable;

/**
 * Retrofit service for hashtag data; both endpoints take the hashtag id as a path segment.
 */
public interface HashTagApi {
    @h("/hotsoon/hashtag/{id}/")
    Observable<DataResponse<HashTag>> query(@w("id") long id);

    /**
     * Items of one hashtag, returned as a feed page in an ApiResponse rather than a DataResponse.
     */
    @h("/hotsoon/hashtag/{id}/items/")
    Observable<ApiResponse<FeedContent>> queryList(@w("id") long id);
}
