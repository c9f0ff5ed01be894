/*
 * Wraps minor-mode server requests and local minor state. Each remote call goes through
 * MinorDataLoader with a MinorCallback and is registered with the ViewModel. On success, it
 * mirrors the new state into IMinorControlService before notifying the caller, and locally kept
 * passwords are stored as MD5 hex digests.
 */
package com.ss.android.ugc.live.minor

import android.support.v7.app.AppCompatActivity
import com.bytedance.common.utility.DigestUtils
import com.ss.android.ugc.core.minor.IMinorControlService
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.minor.data.ChangePwdRequest
import com.ss.android.ugc.live.minor.data.CloseMinorRequest
import com.ss.android.ugc.live.minor.data.MinorCallback
import com.ss.android.ugc.live.minor.data.MinorDataLoader
import com.ss.android.ugc.live.minor.data.OpenMinorRequest

class MinorControlViewModel(val minorControlService: IMinorControlService) : RxViewModel() {

    fun updatePwdLocal(newPwd: String) {
        // Stores only the MD5 hex digest, never the plain text.
        IMinorControlService.UNLOGIN_MINOR_PWD.value = DigestUtils.md5Hex(newPwd)
    }

    fun openMinor(doAfter: (Int, Exception?) -> Unit) {
        // doAfter always receives 1, and only the exception, null on success, tells whether the
        // request worked. Local status changes only on success.
        register(MinorDataLoader.get(OpenMinorRequest("minor_control_status", 1, 2), object : MinorCallback<Any>() {
            override fun onDataSuccess(o: Any) {
                minorControlService.updateMinorStatus(1, "")
                doAfter.invoke(1, null)
            }

            override fun onDataFail(e: Exception) {
                doAfter.invoke(1, e)
            }
        }))
    }

    fun closeMinor(password: String, doAfter: (Int, Exception?) -> Unit) {
        // Same flow as openMinor with status 0, with the password sent as given.
        register(MinorDataLoader.get<Any>(CloseMinorRequest(password), object : MinorCallback<Any>() {
            override fun onDataFail(e: Exception) {
                doAfter.invoke(0, e)
            }

            override fun onDataSuccess(status: Any) {
                minorControlService.updateMinorStatus(0, "")
                doAfter.invoke(0, null)
            }
        }))
    }

    fun updatePwdRemote(activity: AppCompatActivity, newPwd: String, doWhenFail: (Exception) -> Unit) {
        register(MinorDataLoader.get(ChangePwdRequest(newPwd), object : MinorCallback<Any>() {
            override fun onDataFail(e: Exception) {
                doWhenFail.invoke(e)
            }

            // Success logs the confirmation event, sets status 1 with an empty string and finishes
            // the activity. Failure only calls doWhenFail and leaves the activity open.
            override fun onDataSuccess(o: Any) {
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM, "password_second_confirm")
                        .put("type", "change")
                        .submit("password_confirm_success")

                minorControlService.updateMinorStatus(1, "")
                activity.finish()
            }

        }))
    }

    /**
     *
     * @param status Int    close 0 , open: 1
     * @param newPwd String
     * @param doAfter Function1<Int, Unit>
     */
    fun updateStatusLocal(status: Int, newPwd: String, doAfter: (status: Int) -> Unit) {
        // Only 1 stores the digest, and any other value, not just 0, clears it with status 0.
        // doAfter still receives the status exactly as passed.
        if (status == 1) {
            this.minorControlService.updateMinorStatus(1, DigestUtils.md5Hex(newPwd))
        } else {
            this.minorControlService.updateMinorStatus(0, "")
        }
        doAfter.invoke(status)
    }
}
