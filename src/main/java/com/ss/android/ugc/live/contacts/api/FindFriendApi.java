package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.model.ContactFriend;
import com.ss.android.ugc.live.contacts.model.RecommendUserList;

import io.reactivex.Observable;

public interface FindFriendApi {
    /**
     * The path argument replaces {path} in the URL, so one method serves every relation endpoint
     * under that prefix.
     */
    @h("/hotsoon/user/relation/{path}/") Observable<ApiResponse2<ContactFriend>> queryContactsFriend(
            @w("path") String path);

    /**
     * offset and with_new go out as query parameters; with_new is an int flag, not a boolean.
     */
    @h("/hotsoon/user/relation/discover_user/") Observable<ApiResponse2<RecommendUserList>> queryRecommendUserList(
            @y("offset") int offset, @y("with_new") int withNew);

    /**
     * Takes no arguments, so the request depends only on the session the client sends.
     */
    @h("/hotsoon/user/relation/list_user_count/") Observable<ApiResponse2<FriendAuthInfo>> queryFriendAuthInfo();
}
