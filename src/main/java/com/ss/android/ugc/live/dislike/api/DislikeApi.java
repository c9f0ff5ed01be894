package com.ss.android.ugc.live.dislike.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * "Not interested" in a video or an ad, told to the server so the feed shows less like it.
 */
public interface DislikeApi {
    @FormUrlEncoded
    @POST("/hotsoon/item/dislike/")
    Observable<Response<Object>> dislikeMedia(@Field("item_id") long itemId, @Field("source") String source);

    @FormUrlEncoded
    @POST("/hotsoon/ad/dislike/")
    Observable<Response<Object>> dislikeAd(@Field("ad_id") long adId, @Field("source") String source,
                                          @Field("label") String label, @Field("log_extra") String logExtra);
}
