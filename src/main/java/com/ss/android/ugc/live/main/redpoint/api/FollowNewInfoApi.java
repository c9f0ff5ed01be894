/*
 * Declares a GET endpoint that returns follow-tab update info wrapped in Response, emitted as an
 * RxJava Observable for callers to subscribe to.
 */
package com.ss.android.ugc.live.main.redpoint.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.main.redpoint.model.FollowNewInfo;

import io.reactivex.Observable;

public interface FollowNewInfoApi {
    @GET("/hotsoon/item/follow_info/")
    Observable<Response<FollowNewInfo>> getFollowNewInfo();
}
