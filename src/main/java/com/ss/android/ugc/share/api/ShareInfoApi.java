/*
 * Declares a GET endpoint that fetches share info, with the content type in the URL path and the
 * content id, share way and params string in the query, answered as a list response.
 */
package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.share.model.ShareInfo;

import io.reactivex.Observable;

public interface ShareInfoApi {
    @GET("/hotsoon/share_info/{content_type}/")
    Observable<ListResponse<ShareInfo>> getShareInfo(@Path("content_type") String contentType, @Query("content_id") Long contentId, @Query("share_way") String shareWay, @Query("params_string") String paramsString);
}
