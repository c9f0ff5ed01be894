/*
 * Declares a GET endpoint that looks up share info for a token, with its from value and any extra
 * query pairs, and emits the UgShareInfo body unwrapped.
 */
package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.share.command.model.ug.UgShareInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface UgShareInfoApi {
    @GET("/ug_token/info/v1/")
    Observable<UgShareInfo> getShareInfo(@Query("token") String token, @Query("from") String from, @com.bytedance.retrofit2.http.QueryMap Map<String, String> map);
}
