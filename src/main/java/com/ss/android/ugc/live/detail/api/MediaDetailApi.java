/*
 * Declares the HTTP calls the detail screen makes for one media item: a GET that loads the item,
 * and form-encoded POSTs that record likes, buries, plays, shares and a generic typed action. Each
 * reaction call answers with a DetailAction inside the common Response wrapper. The caller chooses
 * when to subscribe and on which scheduler.
 */
package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.model.DetailAction;

import io.reactivex.Observable;

/**
 * Retrofit-style endpoint declarations for a single media item; every call returns an Rx
 * Observable that wraps the server Response, so nothing is sent until it is subscribed.
 */
public interface MediaDetailApi {

    /**
     * Both arguments go on the query string as item_id and type; the item comes back as a full
     * Media inside the Response.
     */
    @GET("/hotsoon/item/video/_get/")
    Observable<Response<Media>> getMediaDetail(@Query("item_id") long id, @Query("type") String requestType);

    /**
     * digg is the only reaction that also sends action_backtrace and channel_id; the other
     * reaction calls send just item_id and source.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_like/")
    Observable<Response<DetailAction>> digg(@Field("item_id") long id,
                                       @Field("source") String from,
                                       @Field("action_backtrace") String actionBacktrace,
                                       @Field("channel_id") long channelId);

    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_remove_like/")
    Observable<Response<DetailAction>> undigg(@Field("item_id") long id,
                                         @Field("source") String from);

    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_bury/")
    Observable<Response<DetailAction>> bury(@Field("item_id") long id,
                                       @Field("source") String from);

    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_remove_bury/")
    Observable<Response<DetailAction>> unbury(@Field("item_id") long id,
                                         @Field("source") String from);

    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_play/")
    Observable<Response<DetailAction>> play(@Field("item_id") long id,
                                       @Field("source") String from);

    @FormUrlEncoded
    @POST("/hotsoon/item/reaction/_share/")
    Observable<Response<DetailAction>> share(@Field("item_id") long id,
                                        @Field("source") String from);

    /**
     * Unlike the other reactions, the id is placed in the URL path rather than the form body, so
     * id 7 posts to /hotsoon/item/7/_action/ with only type and source as form fields.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/{id}/_action/")
    Observable<Response<DetailAction>> action(@Path("id") long id,
                                         @Field("type") int type,
                                         @Field("source") String source);
}
