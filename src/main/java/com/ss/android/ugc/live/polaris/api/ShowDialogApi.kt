package com.ss.android.ugc.live.polaris.api

import com.bytedance.retrofit2.b.h
import com.bytedance.retrofit2.b.y
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.polaris.model.DialogInfo2
import io.reactivex.z

/**
 * Both calls hit the same boot endpoint and differ only in the "type" query, "boot" or "quit".
 */
interface ShowDialogApi {

    @h("/hotsoon/boot/")
    fun showDialogWhenLaunch(@y("type") type: String = "boot"): z<Response<DialogInfo2>>

    @h("/hotsoon/boot/")
    fun showDialogWhenQuit(@y("type") type: String = "quit"): z<Response<DialogInfo2>>
}
