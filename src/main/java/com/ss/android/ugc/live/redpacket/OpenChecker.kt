package com.ss.android.ugc.live.redpacket

import android.content.Context
import android.os.SystemClock

/**
 * Keeps a fast double tap from opening the same screen twice: a second open within
 * MIN_INTERVAL_MS of the last one is refused.
 */
object OpenChecker {
    const val MIN_INTERVAL_MS = 800L

    private var lastOpenTime = 0L

    @Synchronized
    fun canOpen(context: Context?): Boolean {
        if (context == null) return false
        val now = SystemClock.elapsedRealtime()
        if (lastOpenTime != 0L && now - lastOpenTime < MIN_INTERVAL_MS) return false
        lastOpenTime = now
        return true
    }
}
