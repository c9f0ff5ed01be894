/*
 * Declares one GET endpoint for the start popup; callers pass extra query pairs in a map plus the
 * new_device flag and source, and get a wrapped EnterPopupResult.
 */
package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.share.command.model.EnterPopupResult;

import io.reactivex.Observable;

import java.util.Map;

public interface EnterPopupApi {
    @GET("/hotsoon/polling/start_popup/")
    Observable<Response<EnterPopupResult>> getPopupMessage(@com.bytedance.retrofit2.http.QueryMap Map<String, String> map, @Query("new_device") int newDevice, @Query("source") String source);
}
