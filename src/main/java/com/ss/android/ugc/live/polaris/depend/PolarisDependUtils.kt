package com.ss.android.ugc.live.polaris.depend

import android.app.Activity
import android.app.Application
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.depend.PolarisConfig
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.live.setting.util.ActivityPageUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * State the red packet features share with the host screens.
 */
object PolarisDependUtils {
    /** A red packet dialog of the host (daily gold, lottery) is showing; Polaris dialogs wait. */
    @Volatile
    private var hsDialogShowing = false

    /** Starts Polaris with the app's dependencies; the application calls it once in onCreate. */
    @JvmStatic
    fun initPolaris(application: Application) {
        val config = PolarisConfig()
        config.application = application
        config.foundationDepend = PolarisFoundationDependImpl()
        config.businessDepend = PolarisBusinessDependImpl()
        Polaris.init(config)
        // A login or logout refreshes Polaris' account data (and uploads a kept invitation code).
        Graph.combinationGraph().provideIUserCenter().currentUserStateChange()
                .filter { it.status == IUserCenter.Status.Login || it.status == IUserCenter.Status.Logout }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Polaris.onAccountRefresh() }, {})
    }

    fun setHsDialogShowing(showing: Boolean) {
        hsDialogShowing = showing
    }

    fun isHsDialogShowing(): Boolean = hsDialogShowing

    /** The given screen, or the one on top when null, is a video page in front. */
    fun isVideoPageVisible(activity: Activity?): Boolean {
        val current = activity ?: Graph.combinationGraph().provideActivityMonitor().currentActivity() ?: return false
        return !current.isFinishing && ActivityPageUtils.isVideoPage(current)
    }
}
