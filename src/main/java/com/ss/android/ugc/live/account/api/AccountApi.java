/*
 * Declares one GET request whose URL is supplied per call, emitting the wrapped TTResponse through
 * an RxJava Observable.
 */
package com.ss.android.ugc.live.account.api;

import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.Observable;

public interface AccountApi {

    @GET
    Observable<TTResponse<Object>> unbindAccount(@Url String targetUrl);
}
