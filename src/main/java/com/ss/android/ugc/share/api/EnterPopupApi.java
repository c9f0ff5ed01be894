package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.share.command.model.EnterPopupResult;

import io.reactivex.Observable;

import java.util.Map;

public interface EnterPopupApi {
    /**
     * The map's entries are added as query parameters next to new_device and source.
     */
    @h("/hotsoon/polling/start_popup/")
    Observable<Response<EnterPopupResult>> getPopupMessage(@com.bytedance.retrofit2.b.z Map<String, String> map, @y("new_device") int newDevice, @y("source") String source);
}
