/*
 * Retrofit endpoint for the v2 settings service, returning raw JSON in a TTResponse; the app id
 * and a default value go out as query parameters.
 */
package com.ss.android.ugc.live.setting.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

public interface TTSettingApi {
    @GET("/service/settings/v2/")
    Observable<TTResponse<JsonObject>> getTTSetting(@Query("app") int app, @Query("default") Integer defaultValue);
}
