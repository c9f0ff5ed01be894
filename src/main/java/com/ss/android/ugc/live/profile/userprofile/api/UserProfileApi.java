/*
 * Retrofit endpoint declarations for fetching the users recommended from a given user's profile
 * and for sending a dislike of one recommended user; both return RxJava Observables.
 */
package com.ss.android.ugc.live.profile.userprofile.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;

import io.reactivex.Observable;

public interface UserProfileApi {

    @GET("/hotsoon/user/relation/recommend/")
    Observable<ListResponse<RecUser>> getRecommendUser(@Query("from_user_id") long id);

    /**
     * This is a form-encoded POST, so both ids travel as form fields instead of query parameters.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/relation/recommend_dislike/")
    Observable<Response<Object>> dislikeUser(@Field("from_user_id") long fromUserId, @Field("dislike_user_id") long toUserId);
}
