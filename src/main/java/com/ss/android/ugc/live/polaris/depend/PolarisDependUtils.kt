package com.ss.android.ugc.live.polaris.depend

import android.app.Activity
import android.app.Application
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.depend.PolarisConfig
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.live.setting.util.ActivityPageUtils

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
        if (Polaris.isInit()) return
        val config = PolarisConfig()
        config.application = application
        config.foundationDepend = PolarisFoundationDependImpl()
        config.businessDepend = PolarisBusinessDependImpl()
        Polaris.init(config)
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
