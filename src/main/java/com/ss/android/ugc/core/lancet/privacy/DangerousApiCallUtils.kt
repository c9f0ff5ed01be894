/*
 * Reads one integer setting as a bit mask and decides whether guarded API calls should be blocked.
 * Each check function reads the setting again and reports its capability as allowed only while
 * that bit is clear.
 */
package com.ss.android.ugc.core.lancet.privacy

import com.ss.android.ugc.core.BuildConfig
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.log.ALogger
import com.ss.android.ugc.core.setting.CoreSettingKeys

// 线上 针对一些高危api做隐私弹窗拦截
object DangerousApiCallUtils {
  private val disablePermissionValue : Int
    get() = CoreSettingKeys.DISABLE_PERMISSION_VALUE.value

  /**
   * A mask of 5 sets bits 0 and 2, so clipboard() and location() return false and the other checks
   * return true.
   */
  fun clipboard() = (disablePermissionValue and (1 shl 0)) == 0
  fun deviceInfo() = (disablePermissionValue and (1 shl 1)) == 0
  fun location() = (disablePermissionValue and (1 shl 2)) == 0
  fun installedAppList() = (disablePermissionValue and (1 shl 3)) == 0
  fun files() = (disablePermissionValue and (1 shl 4)) == 0
  fun autoBoot() = (disablePermissionValue and (1 shl 5)) == 0
  fun others() = (disablePermissionValue and (1 shl 6)) == 0

  fun shouldInterceptPrivacyApiCall(tag: String, methodIdentifier: String): Boolean {
    // True only outside I18N builds while isPrivacyAllowed() is false, and that case is logged
    // under the caller's tag.
    if (!BuildConfig.I18N && !Graph.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
      ALogger.i(tag, "intercept api call: $methodIdentifier")
      return true
    }

    return false
  }
}
