/*
 * Declares one HTTP GET that fetches an EstrBean for a given sp name, emitted as an RxJava
 * Observable wrapped in a Response.
 */
package com.ss.android.ugc.core.depend.antispam;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.common.applog.EstrBean;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface AntiSpamApi {
    @GET("/hotsoon/sp/")
    Observable<Response<EstrBean>> getEstr(@Query("spname") String spname);
}
