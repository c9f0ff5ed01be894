package com.ss.android.ugc.live.profile.liverecord.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.live.record.model.LiveRecordModel;

import io.reactivex.Observable;

public interface LiveRecordApi {
    /**
     * Pages backwards through a user's rooms: max_time bounds the page and count caps its size,
     * both sent as query parameters.
     */
    @h("/hotsoon/user/{id}/room/")
    Observable<ApiResponse<LiveRecordModel>> queryRecord(@w("id") long userId, @y("max_time") long maxTime, @y("count") int count);

    /**
     * Form-encoded request; the anchor id travels as a field in the body, not in the path.
     */
    @g
    @s("/hotsoon/user/anchor/remind/")
    Observable<ApiResponse2<Object>> remindAnchor(@e("anchor_id") long anchorId);
}
