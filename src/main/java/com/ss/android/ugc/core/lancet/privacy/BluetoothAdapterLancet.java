/*
 * Puts reads of the local Bluetooth adapter (address, bonded devices, state, enabled flag, profile
 * connection state) and LE scan start and stop behind a privacy policy check. Each method first
 * lets an installed hot-patch redirect answer. Otherwise it records a stack trace, writes an info
 * log under the BluetoothAdapterLancet tag, and asks DangerousApiCallUtils.INSTANCE whether the
 * call, keyed by class tag and platform method name, should be intercepted. An intercepted call
 * returns a neutral value without reaching the platform. Otherwise Origin.call() runs the original
 * adapter method and its result is returned unchanged.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.ele.lancet.base.Origin;

public class BluetoothAdapterLancet {
    /**
     * Hot-patch redirect shared by every method here. Each method passes it to PatchProxy with its
     * own numeric id, so a patch can replace one method without touching the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The policy key names the platform method getAddress, not this method's own name. A blocked
     * read yields an empty string rather than null, so callers still get a non-null String.
     */
    public String getBluetoothAdapterAddress() {
        // The dispatch check comes before logging, so a patched method skips the stack trace, the
        // log and the policy check entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], String.class);
        }
        // The trace is recorded before the policy decision, so blocked attempts are captured too.
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "getAddress");
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_getAddress") ? "" : (String) Origin.call();
    }

    public Set<BluetoothDevice> getBondedDevices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Set.class);
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "getBondedDevices");
        // A blocked call gets a new empty HashSet on each call rather than null, so iterating
        // finds no devices. A caller that adds to it affects no other caller.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_getBondedDevices") ? new HashSet() : (Set) Origin.call();
    }

    public int getState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2562, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2562, new Class[0], Integer.TYPE)).intValue();
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "getState");
        // -1 is none of the adapter state constants (STATE_OFF, STATE_ON and the turning states),
        // so a caller switching on the state falls into its default branch when blocked.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_getState") ? -1 : ((Integer) Origin.call()).intValue();
    }

    public boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "isEnabled");
        // The && short-circuits: when intercepted, Origin.call() is never evaluated and false
        // comes back, so a blocked caller sees the adapter as disabled.
        return !DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_isEnabled") && ((Boolean) Origin.call()).booleanValue();
    }

    public int getProfileConnectionState(int profile) {
        // The profile reaches only PatchProxy and the original call. The policy key is the same
        // for every profile.
        if (PatchProxy.isSupport(new Object[]{new Integer(profile)}, this, changeQuickRedirect, false, 2564, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(profile)}, this, changeQuickRedirect, false, 2564, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "getProfileConnectionState");
        // Like getState, this returns -1 when intercepted; the requested profile is never passed
        // to the platform in that case.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_getProfileConnectionState") ? -1 : ((Integer) Origin.call()).intValue();
    }

    public boolean startLeScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (PatchProxy.isSupport(new Object[]{leScanCallback}, this, changeQuickRedirect, false, 2566, new Class[]{BluetoothAdapter.LeScanCallback.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{leScanCallback}, this, changeQuickRedirect, false, 2566, new Class[]{BluetoothAdapter.LeScanCallback.class}, Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "startLeScan");
        // A blocked scan reports false, as if it failed to start, and the callback is never handed
        // to the adapter.
        return !DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_startLeScan") && ((Boolean) Origin.call()).booleanValue();
    }

    public void stopLeScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (PatchProxy.isSupport(new Object[]{leScanCallback}, this, changeQuickRedirect, false, 2567, new Class[]{BluetoothAdapter.LeScanCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{leScanCallback}, this, changeQuickRedirect, false, 2567, new Class[]{BluetoothAdapter.LeScanCallback.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "stopLeScan");
        // stopLeScan has its own key, separate from startLeScan. A policy that allows start but
        // blocks stop leaves a running scan untouched by this call.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_stopLeScan")) {
            return;
        }
        // callVoid is used because the original returns nothing, and there is no result to pass
        // back.
        Origin.callVoid();
    }

    public boolean startLeScan(UUID[] uuidArr, BluetoothAdapter.LeScanCallback leScanCallback) {
        if (PatchProxy.isSupport(new Object[]{uuidArr, leScanCallback}, this, changeQuickRedirect, false, 2565, new Class[]{UUID[].class, BluetoothAdapter.LeScanCallback.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uuidArr, leScanCallback}, this, changeQuickRedirect, false, 2565, new Class[]{UUID[].class, BluetoothAdapter.LeScanCallback.class}, Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("BluetoothAdapterLancet");
        ALogger.i("BluetoothAdapterLancet", "startLeScan");
        // This overload uses the same startLeScan key as the single-argument one, so one policy
        // decision covers both. The UUID filter plays no part in interception.
        return !DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothAdapterLancet", "android.bluetooth.BluetoothAdapter_startLeScan") && ((Boolean) Origin.call()).booleanValue();
    }
}
