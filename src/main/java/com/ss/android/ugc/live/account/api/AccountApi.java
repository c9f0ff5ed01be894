package com.ss.android.ugc.live.account.api;

import com.bytedance.retrofit2.b.ab;
import com.bytedance.retrofit2.b.h;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

public interface AccountApi {

    @h
    Observable<TTResponse<Object>> unbindAccount(@ab String targetUrl);
}
