/*
 * Wraps WifiManager.getScanResults so each call is offered to a patch, logged, and then either
 * answered with a new empty list when DangerousApiCallUtils.INSTANCE blocks it or forwarded
 * through Origin.call().
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class WifiManagerLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ScanResult> getScanResults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2644, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2644, new Class[0], List.class);
        }
        StackTraceUtil.log("WifiManagerLancet");
        ALogger.i("WifiManagerLancet", "getScanResults");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("WifiManagerLancet", "android.net.wifi.WifiManager_getScanResults")) {
            // A new empty list rather than null, so callers that loop over the scan results still
            // work when the call is blocked.
            return new ArrayList();
        }
        return (List) Origin.call();
    }
}
