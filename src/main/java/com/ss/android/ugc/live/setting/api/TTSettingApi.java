package com.ss.android.ugc.live.setting.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

/**
 * Settings request that takes the app id and an optional default flag as query parameters; a null
 * defaultValue is sent as no value.
 */
public interface TTSettingApi {
    @h("/service/settings/v2/")
    Observable<TTResponse<JsonObject>> getTTSetting(@y("app") int app, @y("default") Integer defaultValue);
}
