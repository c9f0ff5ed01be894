/*
 * Declares one GET request to the at_users endpoint, whose parsed AtFriendListResponse arrives
 * through an RxJava Observable.
 */
package com.ss.android.ugc.live.at.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.live.at.model.AtFriendListResponse;

import io.reactivex.Observable;

public interface AtFriendApi {
    @GET("/hotsoon/item/at_users/")
    Observable<AtFriendListResponse> getAtFriendsList();
}
