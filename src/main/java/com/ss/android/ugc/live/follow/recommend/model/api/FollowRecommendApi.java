/*
 * Declares a Retrofit-style GET that fetches a page of follow recommendations, paged by offset and
 * count, with with_item sent as a query flag. The result arrives as an Observable of the wrapped
 * response.
 */
package com.ss.android.ugc.live.follow.recommend.model.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.follow.recommend.model.data.FollowRecommendList;

import io.reactivex.Observable;

public interface FollowRecommendApi {
    @GET("/hotsoon/user/relation/follow_boot/")
    Observable<Response<FollowRecommendList>> getRecommendData(@Query("offset") int offset, @Query("count") int count, @Query("with_item") boolean withItem);
}
