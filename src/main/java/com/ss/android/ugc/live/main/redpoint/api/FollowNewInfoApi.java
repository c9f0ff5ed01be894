package com.ss.android.ugc.live.main.redpoint.api;

import com.bytedance.retrofit2.b.h;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.live.main.redpoint.model.FollowNewInfo;

import io.reactivex.Observable;

public interface FollowNewInfoApi {
    /**
     * GET of the follow info endpoint; the result is consumed as an Rx stream.
     */
    @h("/hotsoon/item/follow_info/")
    Observable<ApiResponse2<FollowNewInfo>> getFollowNewInfo();
}
