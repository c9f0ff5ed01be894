package com.ss.android.ugc.live.notice.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;

import io.reactivex.Observable;

/**
 * Paged user lists. The follower and following lists page by max_time; the who-liked list pages by
 * offset.
 */
public interface FollowListApi {
    @h("/hotsoon/user/{user_id}/_followers/")
    Observable<ListResponse<User>> fetchFollower(@w("user_id") long userId, @y("max_time") long maxTime, @y("count") int count);

    /**
     * from_db is sent as an int query value, not as a boolean.
     */
    @h("/hotsoon/user/{user_id}/_followings/")
    Observable<ListResponse<User>> fetchFollowing(@w("user_id") long userId, @y("max_time") long maxTime, @y("count") int count, @y("from_db") int fromDb);

    @h("/hotsoon/notice/get_notice_users/")
    Observable<ListResponse<User>> fetchWhoLikeYou(@y("notice_id") long noticeId, @y("offset") int offset, @y("count") int count);
}
