/*
 * Declares Retrofit-style GET endpoints that return RxJava observables of user lists. Followers
 * and followings of a user are paged by a max_time cursor and count, and the users behind a notice
 * are paged by offset and count.
 */
package com.ss.android.ugc.live.notice.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;

import io.reactivex.Observable;

public interface FollowListApi {
    /**
     * userId fills the {user_id} path segment.
     */
    @GET("/hotsoon/user/{user_id}/_followers/")
    Observable<ListResponse<User>> fetchFollower(@Path("user_id") long userId, @Query("max_time") long maxTime, @Query("count") int count);

    @GET("/hotsoon/user/{user_id}/_followings/")
    Observable<ListResponse<User>> fetchFollowing(@Path("user_id") long userId, @Query("max_time") long maxTime, @Query("count") int count, @Query("from_db") int fromDb);

    @GET("/hotsoon/notice/get_notice_users/")
    Observable<ListResponse<User>> fetchWhoLikeYou(@Query("notice_id") long noticeId, @Query("offset") int offset, @Query("count") int count);
}
