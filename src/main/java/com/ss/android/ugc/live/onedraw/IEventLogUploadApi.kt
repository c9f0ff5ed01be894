package com.ss.android.ugc.live.onedraw

import com.bytedance.retrofit2.b.e
import com.bytedance.retrofit2.b.g
import com.bytedance.retrofit2.b.s
import com.ss.android.ugc.core.model.Response
import io.reactivex.z

interface IEventLogUploadApi {

    /**
     * Sends one batch of event_v3 logs. The time field defaults to System.nanoTime(), which is not
     * wall-clock time.
     */
    @g
    @s("/hotsoon/upload/applog/")
    fun eventlogApi(
        @e("_gen_time") time: Long = System.nanoTime(),
        @e("event_v3") param: String?
    ): z<Response<Int>>

}
