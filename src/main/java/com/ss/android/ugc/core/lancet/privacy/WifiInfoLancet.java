/*
 * Wraps WifiInfo accessors for the BSSID, SSID, MAC address and IP address, following the same
 * patch, log, check and forward order as the telephony wrappers. When
 * DangerousApiCallUtils.INSTANCE blocks a call, the string accessors return an empty string and
 * getIpAddress returns 0; otherwise Origin.call() runs the wrapped method. A registered patch
 * returns before any logging or checking.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class WifiInfoLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getBSSID() {
        // A patch, when present, returns the BSSID itself and skips the log and the privacy check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2643, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2643, new Class[0], String.class);
        }
        StackTraceUtil.log("WifiInfoLancet");
        ALogger.i("WifiInfoLancet", "getBSSID");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("WifiInfoLancet", "android.net.wifi.WifiInfo_getBSSID")) {
            // An empty string stands in for the BSSID, so callers can still call string methods on
            // the result.
            return "";
        }
        return (String) Origin.call();
    }

    public int getIpAddress() {
        // Integer.TYPE is passed because the method returns a primitive int; the dispatched
        // Integer is unboxed with intValue().
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2640, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2640, new Class[0], Integer.TYPE)).intValue();
        }
        StackTraceUtil.log("WifiInfoLancet");
        ALogger.i("WifiInfoLancet", "getIpAddress");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("WifiInfoLancet", "android.net.wifi.WifiInfo_getIpAddress")) {
            // The blocked placeholder for the int address is 0.
            return 0;
        }
        // Origin.call() returns Object, so the wrapped method's boxed Integer is cast and unboxed
        // before it is returned.
        return ((Integer) Origin.call()).intValue();
    }

    public String getMacAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2641, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2641, new Class[0], String.class);
        }
        StackTraceUtil.log("WifiInfoLancet");
        ALogger.i("WifiInfoLancet", "getMacAddress");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("WifiInfoLancet", "android.net.wifi.WifiInfo_getMacAddress")) {
            // A blocked MAC lookup returns an empty string, matching the other string accessors
            // here.
            return "";
        }
        return (String) Origin.call();
    }

    public String getSSID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2642, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2642, new Class[0], String.class);
        }
        StackTraceUtil.log("WifiInfoLancet");
        ALogger.i("WifiInfoLancet", "getSSID");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("WifiInfoLancet", "android.net.wifi.WifiInfo_getSSID")) {
            // A blocked SSID lookup returns an empty string instead of the network name.
            return "";
        }
        return (String) Origin.call();
    }
}
