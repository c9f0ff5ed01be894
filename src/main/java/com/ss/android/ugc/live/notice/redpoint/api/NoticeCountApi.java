package com.ss.android.ugc.live.notice.redpoint.api;

import com.bytedance.retrofit2.b.h;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.live.notice.redpoint.data.UnreadNotice;

import rx.Observable;

public interface NoticeCountApi {

  @h("/hotsoon/notice/get_unread_count/")
  Observable<ApiResponse<UnreadNotice>> getUnReadNotice();
}
