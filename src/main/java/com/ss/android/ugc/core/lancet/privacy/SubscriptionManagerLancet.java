/*
 * Wraps two SubscriptionManager queries so that each call can be taken over by a patch, is logged,
 * and then either returns a placeholder or forwards to the wrapped method through Origin.call().
 * Whether to block is decided by DangerousApiCallUtils.INSTANCE, given this class's tag and a key
 * made of the platform class name, an underscore and the method name. The list query answers a
 * blocked call with an empty list and the single lookup answers with null.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.os.Build.VERSION_CODES;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class SubscriptionManagerLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<SubscriptionInfo> getActiveSubscriptionInfoList() {
        // When a patch applies, accessDispatch supplies the whole result, so neither the log nor
        // the privacy check runs on that path.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2623, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2623, new Class[0], List.class);
        }
        // Logging happens before the intercept check, so both blocked and permitted calls leave a
        // trace.
        StackTraceUtil.log("SubscriptionManagerLancet");
        ALogger.i("SubscriptionManagerLancet", "getActiveSubscriptionInfoList");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SubscriptionManagerLancet", "android.telephony.SubscriptionManager_getActiveSubscriptionInfoList")) {
            // A new empty list rather than null, so callers that iterate the result keep working
            // when the call is blocked.
            return new ArrayList();
        }
        // Origin.call() returns Object, so the wrapped method's result is cast back to List.
        return (List) Origin.call();
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP_MR1)
    public SubscriptionInfo getActiveSubscriptionInfo(int slotIdx) {
        // The slot index is boxed into the argument array so a patch receives it; the same array
        // is rebuilt for accessDispatch.
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2622, new Class[]{Integer.TYPE}, SubscriptionInfo.class)) {
            return (SubscriptionInfo) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2622, new Class[]{Integer.TYPE}, SubscriptionInfo.class);
        }
        StackTraceUtil.log("SubscriptionManagerLancet");
        ALogger.i("SubscriptionManagerLancet", "getActiveSubscriptionInfo");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SubscriptionManagerLancet", "android.telephony.SubscriptionManager_getActiveSubscriptionInfo")) {
            // Unlike the list query, a blocked single lookup yields null, so callers must
            // null-check the result.
            return null;
        }
        return (SubscriptionInfo) Origin.call();
    }
}
