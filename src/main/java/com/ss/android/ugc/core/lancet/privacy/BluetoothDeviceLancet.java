/*
 * Puts reads of a remote Bluetooth device's address, class and name behind the same policy check
 * the adapter hooks use. Each method lets a hot-patch redirect answer first, then records a stack
 * trace and logs under the BluetoothDeviceLancet tag. It calls the original device method through
 * Origin.call() only when DangerousApiCallUtils does not intercept.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.bluetooth.BluetoothClass;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class BluetoothDeviceLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2568, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2568, new Class[0], String.class);
        }
        StackTraceUtil.log("BluetoothDeviceLancet");
        ALogger.i("BluetoothDeviceLancet", "getAddress");
        // As in the adapter hook, a blocked address read gives an empty string, never null.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothDeviceLancet", "android.bluetooth.BluetoothDevice_getAddress") ? "" : (String) Origin.call();
    }

    public BluetoothClass getBluetoothClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2570, new Class[0], BluetoothClass.class)) {
            return (BluetoothClass) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2570, new Class[0], BluetoothClass.class);
        }
        StackTraceUtil.log("BluetoothDeviceLancet");
        ALogger.i("BluetoothDeviceLancet", "getBluetoothClass");
        // Unlike the two string getters, a blocked class read returns null. Callers must check it
        // before calling methods on the result.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothDeviceLancet", "android.bluetooth.BluetoothDevice_getBluetoothClass") ? null : (BluetoothClass) Origin.call();
    }

    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], String.class);
        }
        StackTraceUtil.log("BluetoothDeviceLancet");
        ALogger.i("BluetoothDeviceLancet", "getName");
        // A blocked name read also gives an empty string. Callers cannot tell it from a device
        // that reports an empty name.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("BluetoothDeviceLancet", "android.bluetooth.BluetoothDevice_getName") ? "" : (String) Origin.call();
    }
}
