/*
 * Retrofit-style endpoint that fetches the unread notice count as an Observable of the shared
 * Response wrapper.
 */
package com.ss.android.ugc.live.notice.redpoint.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.notice.redpoint.data.UnreadNotice;

import rx.Observable;

public interface NoticeCountApi {

  @GET("/hotsoon/notice/get_unread_count/")
  Observable<Response<UnreadNotice>> getUnReadNotice();
}
