/*
 * Starts a WeChat account bind as soon as it is created and closes itself when the bind flow
 * returns. bindWeixin uses the WeChat SDK to check that the app is installed, showing a toast and
 * finishing if it is not, then asks ILogin to bind with request code 10005. onActivityResult
 * matches that code. On success it logs an analytics event and marks the user data out of date.
 * For a repeat bind error it shows a failure dialog and defers finishing until that dialog is
 * dismissed; without that error it finishes at once.
 */
package com.ss.android.ugc.live.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bytedance.ies.uikit.toast.ToastUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserManager
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.core.model.PlatformItemConstants
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.contacts.util.ContactsDialogUtils
import com.ss.android.ugc.livelite.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import javax.inject.Inject

/**
 * The three lateinit fields are filled by javax.inject field injection and must not be read before
 * injection has run.
 */
class TransparentWeixinBindActivity : DiAppCompatActivity() {
    @Inject
    lateinit var activityMonitor: ActivityMonitor
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userManager: IUserManager

    override fun onBackPressed() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13176, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13176, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }
        super.onBackPressed()
        finish()
    }

    /**
     * Runs only when the bind flow returns RESULT_OK for request code 10005.
     */
    private fun onBindSuccess() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13175, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13175, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }

        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "withdraw").putAccountType("weixin").submit("account_bind_success")
        // The success event is logged before the user data is flagged as out of date.
        userManager.markAsOutOfDate(true)
    }

    fun bindWeixin() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13177, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13177, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }

        // Creates a WeChat API client for the configured app id; the third argument, true, asks
        // the SDK to check the app signature.
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true)
        // When WeChat is not installed, a toast is shown and finish is requested.
        if (!iwxapi.isWXAppInstalled) {
            ToastUtils2.displayToast(this, R.string.ag5)
            finish()
        }

        // 10005 is the request code that onActivityResult matches to recognise the bind result.
        login.callBind(this, PlatformItemConstants.WEIXIN.mName, 10005)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13173, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13173, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        // Binding starts directly from onCreate, so this activity exists only to host the bind
        // flow.
        bindWeixin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (PatchProxy.isSupport(arrayOf(requestCode, resultCode, intent), this, changeQuickRedirect, false, 13174, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(requestCode, resultCode, intent), this, changeQuickRedirect, false, 13174, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java), Void.TYPE)
            return
        }

        super.onActivityResult(requestCode, resultCode, intent)
        // Results for any other request code skip these checks and only finish.
        if (requestCode == 10005) {
            if (resultCode == Activity.RESULT_OK) {
                // Success is handled before the repeat-bind check, so both can apply to the same
                // result.
                onBindSuccess()
            }
            // 多账号绑定限制
            if (intent?.getBooleanExtra("repeat_bind_error", false) == true) {
                // A null intent counts as having no repeat_bind_error extra.
                val dialog = ContactsDialogUtils.showFailBindAccountDlg(login, this, false, false, null)
                // Finishing waits for the dialog to be dismissed so that it stays visible, and the
                // return skips the immediate finish below. If showFailBindAccountDlg returns null,
                // no listener is set and the method still returns without finishing.
                dialog?.setOnDismissListener { finish() }
                return
            }
        }

        // Reached for any other request code and for bind results without a repeat bind error.
        finish()
    }

    companion object {
        /**
         * JvmField exposes this as a static field, the redirect hook read by every PatchProxy
         * check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
