/*
 * Declares the follow HTTP endpoints; each is a form-encoded POST that emits a wrapped FollowPair.
 * The legacy pair puts the numeric uid in the URL path. follow, unfollow and cancelRequest instead
 * send the target id as the to_user_id string field. Every call merges a caller-built field map
 * into the form body.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.follow.FollowPair;

import io.reactivex.Observable;

import java.util.Map;

public interface FollowApi {
    @FormUrlEncoded
    @POST("/hotsoon/user/{uid}/_follow/")
    Observable<Response<FollowPair>> followLegacy(@Path("uid") long uid, @FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/hotsoon/user/{uid}/_unfollow/")
    Observable<Response<FollowPair>> unfollowLegacy(@Path("uid") long uid, @FieldMap Map<String, String> queryMap);

    /**
     * The id is a String here, unlike the long uid of the legacy calls, so callers convert it
     * before the request.
     */
    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_follow/")
    Observable<Response<FollowPair>> follow(@Field("to_user_id") String toUserId, @FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_unfollow/")
    Observable<Response<FollowPair>> unfollow(@Field("to_user_id") String toUserId, @FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/hotsoon/interact/relation/_cancel_follow/")
    Observable<Response<FollowPair>> cancelRequest(@Field("to_user_id") String toUserId, @FieldMap Map<String, String> queryMap);
}
