package com.ss.android.ugc.core.depend.follow.refactor;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.w;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.follow.FollowPair;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The legacy endpoints put the uid in the path; the newer ones send it as a form field named
 * to_user_id and take it as a String.
 */
public interface FollowApi {
    @g
    @s("/hotsoon/user/{uid}/_follow/")
    Observable<Response<FollowPair>> followLegacy(@w("uid") long uid, @f Map<String, String> queryMap);

    @g
    @s("/hotsoon/user/{uid}/_unfollow/")
    Observable<Response<FollowPair>> unfollowLegacy(@w("uid") long uid, @f Map<String, String> queryMap);

    @g
    @s("/hotsoon/interact/relation/_follow/")
    Observable<Response<FollowPair>> follow(@e("to_user_id") String toUserId, @f Map<String, String> queryMap);

    @g
    @s("/hotsoon/interact/relation/_unfollow/")
    Observable<Response<FollowPair>> unfollow(@e("to_user_id") String toUserId, @f Map<String, String> queryMap);

    /**
     * Cancels a pending follow request rather than an established follow.
     */
    @g
    @s("/hotsoon/interact/relation/_cancel_follow/")
    Observable<Response<FollowPair>> cancelRequest(@e("to_user_id") String toUserId, @f Map<String, String> queryMap);
}
