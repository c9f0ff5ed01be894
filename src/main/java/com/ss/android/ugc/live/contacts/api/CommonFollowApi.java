/*
 * Declares one GET call that fetches common-friends data for a user, placing the id in the request
 * path and wrapping the result in Response.
 */
package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.contacts.commonfollow.model.CommonFollowData;

import io.reactivex.Observable;

public interface CommonFollowApi {
    @GET("/hotsoon/user/{id}/common_friends/") Observable<Response<CommonFollowData>> getCommonFollowList(
            @Path("id") long id);
}
