/*
 * Declares two endpoints returning raw JSON as RxJava Observables: a paged GET of the
 * conversation, and a form-encoded POST of one message with an optional picture and its size.
 */
package com.ss.android.ugc.feedback.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * The feedback service: the user's conversation with support, and sending a message.
 */
public interface FeedbackApi {
    @GET("/feedback/2/list/")
    Observable<JsonObject> list(@Query("appkey") String appKey, @Query("count") int count, @Query("min_id") long minId, @Query("max_id") long maxId);

    /**
     * These fields travel in a form-encoded body rather than in the URL as the list query does.
     */
    @FormUrlEncoded
    @POST("/feedback/1/post_message/")
    Observable<JsonObject> post(@Field("appkey") String appKey, @Field("content") String content, @Field("contact") String contact, @Field("image_uri") String imageUri, @Field("image_width") int imageWidth, @Field("image_height") int imageHeight);
}
