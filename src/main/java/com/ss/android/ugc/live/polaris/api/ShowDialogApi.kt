/*
 * Fetches dialog info from one boot endpoint and chooses the dialog only through the type query
 * value.
 */
package com.ss.android.ugc.live.polaris.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.polaris.model.DialogInfo2
import io.reactivex.Observable

interface ShowDialogApi {

    @GET("/hotsoon/boot/")
    fun showDialogWhenLaunch(@Query("type") type: String = "boot"): Observable<Response<DialogInfo2>>

    /**
     * Uses the same path as the launch call; only the default type differs, "quit" instead of
     * "boot".
     */
    @GET("/hotsoon/boot/")
    fun showDialogWhenQuit(@Query("type") type: String = "quit"): Observable<Response<DialogInfo2>>
}
