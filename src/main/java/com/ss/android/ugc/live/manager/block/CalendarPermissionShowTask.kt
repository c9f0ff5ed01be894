/*
 * Singleton Runnable that submits one analytics event through V3Utils each time it runs.
 * CalendarSwitchBlock passes it to PermissionsRequest.noPermissionBefore for the calendar
 * permission request.
 */
package com.ss.android.ugc.live.manager.block

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.utils.V3Utils

/**
 * 展示权限弹窗时埋点上报
 */
object CalendarPermissionShowTask : Runnable {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 10229, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 10229, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            // Keeps no state, so every run submits a fresh event.
            V3Utils.newEvent().submit("pm_qiandaocalendar_permission_show")
        }
    }
}
