/*
 * Declares a form-encoded POST that reports money-tree progress and returns an Observable of the
 * wrapped UploadProgressData.
 */
package com.ss.android.ugc.live.polaris.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.polaris.model.UploadProgressData
import io.reactivex.Observable

/**
 * Desc:摇钱树进度打卡api
 */
interface MoneyTreeApi {

    /**
     * With no arguments it sends scenes=watch_video and progress=0; Java callers must pass both
     * values.
     */
    @FormUrlEncoded
    @POST("/hotsoon/activity/money_tree/upload_progress/")
    fun uploadProgress(
            @Field("scenes") scenes: String = "watch_video",
            @Field("progress") duration: Int = 0
    ): Observable<Response<UploadProgressData>>
}
