package com.ss.android.ugc.live.notice.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.live.notice.model.NoticeResponse;

import io.reactivex.Observable;

/**
 * Notice feeds paged by a time window. maxTime is boxed, so a caller can pass null to leave it
 * out.
 */
public interface NoticeApi {
    @h("/hotsoon/notice/get_notice/")
    Observable<NoticeResponse> getNotice(@y("max_time") Long maxTime, @y("min_time") long minTime, @y("count") int count);

    @h("/hotsoon/notice/get_group_notice/")
    Observable<NoticeResponse> queryGroup(@y("max_time") Long maxTime, @y("min_time") long minTime, @y("count") int count, @y("group_id") long groupId);
}
