package com.ss.android.ugc.live.polaris.api

import com.bytedance.retrofit2.b.e
import com.bytedance.retrofit2.b.g
import com.bytedance.retrofit2.b.s
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.polaris.model.MoneyTreeProgress
import io.reactivex.z

/**
 * Desc:摇钱树进度打卡api
 */
interface MoneyTreeApi {

    /**
     * Reports money tree progress. The defaults send scene "watch_video" with progress 0.
     */
    @g
    @s("/hotsoon/activity/money_tree/upload_progress/")
    fun uploadProgress(
            @e("scenes") scenes: String = "watch_video",
            @e("progress") progress: Int = 0
    ): z<Response<MoneyTreeProgress>>
}
