package com.ss.android.ugc.live.polaris.task

import com.bytedance.polaris.model.ReadAward

/**
 * Told when a video task's gold award comes back. needTopTip: the award should be shown at the top.
 */
interface AwardListener {
    fun onAwardSuccess(award: ReadAward?, needTopTip: Boolean)

    fun onAwardError(errorCode: Int, errorMsg: String?)
}
