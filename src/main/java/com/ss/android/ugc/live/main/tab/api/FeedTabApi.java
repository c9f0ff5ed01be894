/*
 * Declares the GET request for the feed tab list, returned as an RxJava Observable of a
 * ListResponse of TabItem.
 */
package com.ss.android.ugc.live.main.tab.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import io.reactivex.Observable;

public interface FeedTabApi {
    @GET("/hotsoon/tab/")
    Observable<ListResponse<TabItem>> queryTab();
}
