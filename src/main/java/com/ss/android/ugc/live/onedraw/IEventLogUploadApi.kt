package com.ss.android.ugc.live.onedraw

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable

interface IEventLogUploadApi {

    /**
     * Sends one batch of event_v3 logs. The time field defaults to System.currentTimeMillis(), the
     * current wall-clock time.
     */
    @FormUrlEncoded
    @POST("/hotsoon/upload/applog/")
    fun eventlogApi(
        @Field("_gen_time") time: Long = System.currentTimeMillis(),
        @Field("event_v3") param: String?
    ): Observable<Response<Int>>

}
