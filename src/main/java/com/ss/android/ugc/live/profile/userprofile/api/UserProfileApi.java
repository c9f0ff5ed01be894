package com.ss.android.ugc.live.profile.userprofile.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;

import io.reactivex.Observable;

/**
 * Endpoints for recommended users on a profile and for dismissing one of them.
 */
public interface UserProfileApi {

    @h("/hotsoon/user/relation/recommend/")
    Observable<ListResponse<RecUser>> getRecommendUser(@y("from_user_id") long id);

    /**
     * Form-encoded POST; both ids go in the body, not the query.
     */
    @g
    @s("/hotsoon/user/relation/recommend_dislike/")
    Observable<Response<Object>> dislikeUser(@e("from_user_id") long fromUserId, @e("dislike_user_id") long toUserId);
}
