/*
 * Intercepts ActivityManager.getRecentTasks. After the hot-patch check, the call is stack-traced
 * and logged, then it is either blocked with an empty list or passed to the platform.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.app.ActivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class ActivityManagerLancet {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ActivityManager.RecentTaskInfo> getRecentTasks(int maxNum, int flags) throws SecurityException {
        if (PatchProxy.isSupport(new Object[]{maxNum, flags}, this, changeQuickRedirect, false, 2551, new Class[]{Integer.TYPE, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{maxNum, flags}, this, changeQuickRedirect, false, 2551, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        } else {
            StackTraceUtil.log("ActivityManagerLancet");
            ALogger.i("ActivityManagerLancet", "getRecentTasks");
            // callThrowOne lets the SecurityException declared by the platform method reach the
            // caller unchanged. A blocked call never reaches the platform and returns an empty
            // list, so maxNum and flags have no effect on it.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ActivityManagerLancet", "android.app.ActivityManager_getRecentTasks") ? new ArrayList() : (List) Origin.callThrowOne();
        }
    }
}
