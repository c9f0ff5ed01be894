package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.model.DetailAction;

import io.reactivex.Observable;

/**
 * Retrofit-style endpoint declarations for a single media item; every call returns an Rx z that
 * wraps the server Response, so nothing is sent until it is subscribed.
 */
public interface MediaDetailApi {

    /**
     * The item id and request type go into the query string, not a form body.
     */
    @h("/hotsoon/item/video/_get/")
    Observable<Response<Media>> getMediaDetail(@y("item_id") long id, @y("type") String requestType);

    /**
     * Reaction calls send form-encoded fields; item_id carries the numeric id as it stands and
     * source names where the reaction came from.
     */
    @g
    @s("/hotsoon/item/reaction/_like/")
    Observable<Response<DetailAction>> digg(@e("item_id") long id,
                                       @e("source") String from,
                                       @e("action_backtrace") String actionBacktrace,
                                       @e("channel_id") long channelId);

    @g
    @s("/hotsoon/item/reaction/_remove_like/")
    Observable<Response<DetailAction>> undigg(@e("item_id") long id,
                                         @e("source") String from);

    @g
    @s("/hotsoon/item/reaction/_bury/")
    Observable<Response<DetailAction>> bury(@e("item_id") long id,
                                       @e("source") String from);

    @g
    @s("/hotsoon/item/reaction/_remove_bury/")
    Observable<Response<DetailAction>> unbury(@e("item_id") long id,
                                         @e("source") String from);

    @g
    @s("/hotsoon/item/reaction/_play/")
    Observable<Response<DetailAction>> play(@e("item_id") long id,
                                       @e("source") String from);

    @g
    @s("/hotsoon/item/reaction/_share/")
    Observable<Response<DetailAction>> share(@e("item_id") long id,
                                        @e("source") String from);

    /**
     * Generic action endpoint: the id is placed into the path, while the action type and source go
     * in the form body.
     */
    @g
    @s("/hotsoon/item/{id}/_action/")
    Observable<Response<DetailAction>> action(@w("id") long id,
                                         @e("type") int type,
                                         @e("source") String source);
}
