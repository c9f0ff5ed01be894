/*
 * Declares two RxJava endpoints for live records. The first fetches one page of a user's past live
 * rooms, using a max_time cursor and a page size. The second is a form-encoded POST that asks for
 * a reminder about an anchor.
 */
package com.ss.android.ugc.live.profile.liverecord.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.record.model.LiveRecordModel;

import io.reactivex.Observable;

public interface LiveRecordApi {
    /**
     * The user id fills the {id} path segment, while max_time and count are sent as query
     * parameters.
     */
    @GET("/hotsoon/user/{id}/room/")
    Observable<ListResponse<LiveRecordModel>> queryRecord(@Path("id") long userId, @Query("max_time") long maxTime, @Query("count") int count);

    @FormUrlEncoded
    @POST("/hotsoon/user/anchor/remind/")
    Observable<Response<Object>> remindAnchor(@Field("anchor_id") long anchorId);
}
