/*
 * Declares the single GET request that fetches the at-friend lists, returned as an RxJava
 * Observable of the response.
 */
package com.ss.android.ugc.live.comment.at.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.live.comment.at.model.AtFriendListResponse;

import rx.Observable;

public interface AtFriendApi {
    @GET("/hotsoon/item/at_users/")
    Observable<AtFriendListResponse> getAtFriendsList();
}
