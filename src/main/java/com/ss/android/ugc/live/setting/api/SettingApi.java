/*
 * Retrofit endpoint that fetches the app settings as raw JSON inside the app's Response wrapper.
 */
package com.ss.android.ugc.live.setting.api;

import com.bytedance.retrofit2.http.GET;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface SettingApi {
   @GET("/hotsoon/settings/")
   Observable<Response<JsonObject>> getSetting();
}
