/*
 * Declares the friend-discovery requests: contact friends under a path segment chosen by the
 * caller, a page of recommended users starting at an offset, a friend count summary, and a
 * new-friend count. Each wraps its payload in Response.
 */
package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.model.ContactFriend;
import com.ss.android.ugc.live.contacts.model.RecommendUserList;

import io.reactivex.Observable;

public interface FindFriendApi {
    /**
     * The caller's string replaces {path}, so it decides which relation endpoint is requested.
     */
    @GET("/hotsoon/user/relation/{path}/") Observable<Response<ContactFriend>> queryContactsFriend(
            @Path("path") String path);

    @GET("/hotsoon/user/relation/discover_user/") Observable<Response<RecommendUserList>> queryRecommendUserList(
            @Query("offset") int offset, @Query("with_new") int withNew);

    @GET("/hotsoon/user/relation/list_user_count/") Observable<Response<FriendAuthInfo>> queryFriendAuthInfo();

    /**
     * The new-friend count, read by NewFriendRepository through the RxJava 1 adapter.
     */
    @GET("/hotsoon/user/relation/new_user_count/") rx.Observable<Response<com.ss.android.ugc.live.contacts.model.NewFriendCount>> queryNewFriendCount();
}
