package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.share.command.model.ug.UgShareInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface UgShareInfoApi {
    /**
     * Returns the body directly rather than wrapped in Response, so callers read the result
     * without a status envelope.
     */
    @h("/ug_token/info/v1/")
    Observable<UgShareInfo> getShareInfo(@y("token") String token, @y("from") String from, @com.bytedance.retrofit2.b.z Map<String, String> map);
}
