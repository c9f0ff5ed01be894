package com.ss.android.ugc.live.polaris.popup

import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment
import com.ss.android.ugc.core.di.Graph

/**
 * The lottery popup of the popup center: a half-screen web dialog, not shown over ad pages.
 */
class LotteryPopupHelper {
    companion object {
        private const val AD_PACKAGE = "com.ss.android.ugc.live.ad."

        /** False while the screen on top is an ad page. */
        @JvmStatic
        fun shouldShow(): Boolean {
            val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity() ?: return true
            return !activity.javaClass.name.startsWith(AD_PACKAGE)
        }

        /** The dialog showing the lottery page, or null without a url. */
        @JvmStatic
        fun newInstance(url: String?): WebDialogFragment? = WebDialogFragment.newInstance(url)
    }
}
