/*
 * Wraps the two AccessibilityManager queries that list accessibility services. Each wrapper first
 * yields to a registered hot patch. Otherwise it records a stack trace and a log line, then asks
 * DangerousApiCallUtils whether the call is blocked. A blocked call gets a fresh empty list, and
 * an allowed one runs the original platform method through Origin.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.accessibilityservice.AccessibilityServiceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class AccessibilityManagerLancet {

    /**
     * Checked by PatchProxy.isSupport at the top of every method here and passed again to
     * accessDispatch, so a patched method's result replaces the whole body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], List.class);
        } else {
            StackTraceUtil.log("AccessibilityManagerLancet");
            ALogger.i("AccessibilityManagerLancet", "getInstalledAccessibilityServiceList");
            // The key is the platform class name joined to the method name with an underscore. A
            // blocked call returns a new empty ArrayList rather than null, so callers can iterate
            // it without a null check.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccessibilityManagerLancet", "android.view.accessibility.AccessibilityManager_getInstalledAccessibilityServiceList") ? new ArrayList() : (List) Origin.call();
        }
    }

    public List<AccessibilityServiceInfo> getEnabledAccessibilityServiceList(int feedbackType) {
        if (PatchProxy.isSupport(new Object[]{feedbackType}, this, changeQuickRedirect, false, 2544, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{feedbackType}, this, changeQuickRedirect, false, 2544, new Class[]{Integer.TYPE}, List.class);
        } else {
            StackTraceUtil.log("AccessibilityManagerLancet");
            ALogger.i("AccessibilityManagerLancet", "getEnabledAccessibilityServiceList");
            // feedbackType is not read in this branch or in the block decision. Origin.call()
            // forwards the caller's original argument to the platform method.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccessibilityManagerLancet", "android.view.accessibility.AccessibilityManager_getEnabledAccessibilityServiceList") ? new ArrayList() : (List) Origin.call();
        }
    }
}
