package com.ss.android.ugc.live.polaris.depend

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.bytedance.polaris.depend.IPolarisCallback
import com.bytedance.polaris.depend.Polaris
import com.ss.android.ugc.core.utils.ResUtil
import org.json.JSONObject

/**
 * Host actions the red packet pages ask for: open another app or page, the calendar sign-in
 * award, and the QR scan result.
 */
object HostLauncher {
    const val CALENDAR_TASK_ID = "calendar_remind"

    /** Gets the scan result of the scan page the red packet page opened. */
    interface ScanCallback {
        fun result(success: Boolean, isUrl: Boolean, result: String, text: String)
    }

    private var scanCallback: ScanCallback? = null

    @JvmStatic
    fun getScanCallback(): ScanCallback? = scanCallback

    @JvmStatic
    fun setScanCallback(callback: ScanCallback?) {
        scanCallback = callback
    }

    /** Opens the url (another app's scheme or a web page); false when nothing can open it. */
    @JvmStatic
    fun startHost(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Asks for the award of turning on the calendar reminder; a toast tells the user it came. */
    @JvmStatic
    fun getCalendarAward(callback: IPolarisCallback<JSONObject>?, toastRes: Int) {
        Polaris.getAwardByTaskId(CALENDAR_TASK_ID, object : IPolarisCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                if (toastRes != 0) {
                    ToastUtils2.displayToast(Polaris.getApplication(), ResUtil.getString(toastRes))
                }
                callback?.onSuccess(data)
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
                callback?.onFailed(errCode, errMsg)
            }
        }, null)
    }
}
