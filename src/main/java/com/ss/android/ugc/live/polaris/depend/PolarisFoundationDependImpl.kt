/*
 * Implements the foundation interface that Polaris calls into. The network methods wrap
 * NetworkUtils, and account queries go to the user center from Graph. Events become V3
 * submissions, and UI requests use the current activity from the activity monitor. Login opens
 * PolarisMockLoginActivity and hands it the callback through a one-shot lifecycle listener. A
 * progress dialog is held weakly in loadingRef between showLoading and dismissLoading. Whether a
 * dialog may show depends on the host dialog flag in PolarisDependUtils.
 */
package com.ss.android.ugc.live.polaris.depend

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Pair
import android.view.View
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback
import com.bytedance.polaris.depend.IPolarisFoundationDepend
import com.bytedance.polaris.depend.IPolarisImageView
import com.bytedance.polaris.depend.PermissionsResultCallback
import com.bytedance.polaris.dialog.PolarisDialogType
import com.ss.android.common.applog.AppLog
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.ActivityLifecycleCallbacksAdapter
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.live.setting.util.ActivityPageUtils
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLEncoder

/**
 * The app's side of Polaris: network through the app's http stack, the app's account and login,
 * its events, toasts and dialogs.
 */
class PolarisFoundationDependImpl : IPolarisFoundationDepend {
    /**
     * Held weakly so the dialog of a finished activity can be collected; every dismissLoading
     * clears the field.
     */
    private var loadingRef: WeakReference<ProgressDialog>? = null

    override fun executeGet(maxLength: Int, url: String): String? = NetworkUtils.executeGet(maxLength, url)

    override fun executePost(maxLength: Int, url: String, params: List<Pair<String, String>>?): String? {
        // Each pair becomes a UTF-8 url-encoded key=value, joined with &. A null value is sent as
        // empty and a null list gives an empty body. For example, (a, "x y") and (b, null) give
        // a=x+y&b=.
        val body = params.orEmpty().joinToString("&") {
            URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second ?: "", "UTF-8")
        }
        return NetworkUtils.executePost(maxLength, url, body.toByteArray(), NetworkUtils.CompressType.NONE,
                "application/x-www-form-urlencoded; charset=utf-8")
    }

    /**
     * A null body is sent as an empty byte array, uncompressed.
     */
    override fun executePost(maxLength: Int, url: String, body: ByteArray?, contentType: String?): String? =
            NetworkUtils.executePost(maxLength, url, body ?: ByteArray(0), NetworkUtils.CompressType.NONE, contentType)

    override fun downloadBigFile(url: String, maxLength: Int, dir: String, name: String): Boolean {
        return try {
            // The target folder is created first; any exception during the download returns false
            // instead of propagating.
            File(dir).mkdirs()
            NetworkUtils.downloadFile(maxLength, url, dir, null, name, null, null, null, null, null as Array<String>?, null)
        } catch (e: Exception) {
            false
        }
    }

    /** The red packet features are on while the task center switch is. */
    override fun isEnable(): Boolean = PolarisPropertyUtils.TASK_CENTER.value

    override fun isLogin(): Boolean = Graph.combinationGraph().provideIUserCenter().isLogin

    override fun getUserId(): Long = Graph.combinationGraph().provideIUserCenter().currentUserId()

    override fun getDeviceId(): String? = AppLog.getServerDeviceId()

    /** Polaris' login runs in its own screen, which tells [callback] how it ended. */
    override fun openLogin(activity: Activity?, platform: String?, title: String?, source: String?, extra: String?,
                           callback: IPolarisAccountRefreshCallback?) {
        // With no activity to start from, the caller hears at once that the account did not
        // refresh.
        if (activity == null) {
            callback?.onAccountRefresh(false)
            return
        }
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {
                if (created is PolarisMockLoginActivity) {
                    // The listener removes itself at the first login screen created, so only that
                    // screen receives the callback.
                    app.unregisterActivityLifecycleCallbacks(this)
                    created.callback = callback
                }
            }
        })
        // The listener is registered before startActivity so it is already in place when the
        // screen's onActivityCreated fires.
        activity.startActivity(Intent(activity, PolarisMockLoginActivity::class.java).putExtra("source", source ?: "polaris"))
    }

    override fun onEventV3(event: String, params: JSONObject?) {
        val submitter = V3Utils.newEvent()
        // Each top-level value is converted with toString, so nested objects travel as their JSON
        // text.
        params?.keys()?.forEach { key -> submitter.put(key, params.opt(key)?.toString()) }
        submitter.submit(event)
    }

    /** Polaris dialogs wait while a host red packet dialog shows; otherwise they show at once (2). */
    override fun canShowDialog(activity: Activity?, type: PolarisDialogType?): Int {
        // 0 holds the dialog back. A missing or finishing activity returns 0 as well as a showing
        // host dialog.
        if (activity == null || activity.isFinishing || PolarisDependUtils.isHsDialogShowing()) return 0
        return 2
    }

    override fun changeToTaskTab() {
        val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity() ?: return
        com.bytedance.polaris.depend.Polaris.startPolaris(activity, 2, "task_tab")
    }

    override fun isMainActivity(): Boolean {
        val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity()
        return ActivityPageUtils.isVideoPage(activity)
    }

    override fun isTaskTabVisible(): Boolean = false

    override fun isRnOpen(): Boolean = false

    override fun clipboardEnable(): Boolean = true

    override fun router(url: String?) {
        val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity() ?: return
        if (!url.isNullOrEmpty()) HostLauncher.startHost(activity, url)
    }

    override fun showToast(context: Context?, text: String?, iconRes: Int) {
        if (context != null && text != null) ToastUtils2.displayToast(context, text)
    }

    override fun showLoading(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        // Any earlier dialog is closed first, so at most one loading dialog is tracked.
        dismissLoading()
        val dialog = ProgressDialog(activity)
        dialog.setCancelable(true)
        dialog.show()
        loadingRef = WeakReference(dialog)
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that still exists and is showing.
        loadingRef?.get()?.takeIf { it.isShowing }?.dismiss()
        loadingRef = null
    }

    override fun requestPermission(activity: Activity?, permissions: Array<String>?, callback: PermissionsResultCallback?) {
        if (activity == null || permissions == null) return
        // Finds the first permission not yet granted; when all are granted the callback succeeds
        // without a prompt.
        val denied = permissions.firstOrNull { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (denied == null) {
            callback?.onGranted()
        } else {
            // The system asks the user; the page tries again on its next request.
            ActivityCompat.requestPermissions(activity, permissions, 0)
            // onDenied is reported right away with the first missing permission, before the user
            // answers the system prompt.
            callback?.onDenied(denied)
        }
    }

    override fun getPolarisImageView(application: Application?): IPolarisImageView? {
        // Each call creates a new image view bound to the application; with no application the
        // result is null.
        return if (application == null) null else PolarisImageView(application)
    }
}
