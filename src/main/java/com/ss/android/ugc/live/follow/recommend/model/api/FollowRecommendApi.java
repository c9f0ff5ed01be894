package com.ss.android.ugc.live.follow.recommend.model.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.follow.recommend.model.data.FollowRecommendList;

import io.reactivex.Observable;

public interface FollowRecommendApi {
    @h("/hotsoon/user/relation/follow_boot/")
    Observable<Response<FollowRecommendList>> getRecommendData(@y("offset") int offset, @y("count") int count, @y("with_item") boolean withItem);
}
