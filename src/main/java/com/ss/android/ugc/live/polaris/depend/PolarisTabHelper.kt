package com.ss.android.ugc.live.polaris.depend

import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.live.main.fragment.MainFragment
import com.ss.android.ugc.live.main.fragment.onedraw.MainTabFragment

/**
 * The feed tab the main screen shows.
 */
object PolarisTabHelper {
    /** The main screen on top shows the feed tab with this id. */
    @JvmStatic
    fun isInTabId(tabId: Long): Boolean {
        val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity() as? FragmentActivity ?: return false
        for (fragment in activity.supportFragmentManager.fragments) {
            val current = when (fragment) {
                is MainFragment -> fragment.currentTabId
                is MainTabFragment -> fragment.currentTabId
                else -> continue
            }
            return current == tabId
        }
        return false
    }
}
