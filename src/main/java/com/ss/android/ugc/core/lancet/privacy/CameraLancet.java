/*
 * Puts both static Camera.open overloads behind the privacy policy. When DangerousApiCallUtils
 * intercepts, null is returned and no camera is opened. Otherwise Origin.call() opens it and the
 * platform's Camera is returned.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class CameraLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Camera open() {
        // Static hooks pass null as the target and true as the static flag to PatchProxy, since
        // there is no instance to dispatch on.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2571, new Class[0], Camera.class)) {
            return (Camera) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2571, new Class[0], Camera.class);
        }
        StackTraceUtil.log("CameraLancet");
        ALogger.i("CameraLancet", "open");
        // Callers already handling a null Camera from the platform take the same path when
        // blocked.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("CameraLancet", "android.hardware.Camera_open") ? null : (Camera) Origin.call();
    }

    public static Camera open(int cameraId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cameraId)}, null, changeQuickRedirect, true, 2572, new Class[]{Integer.TYPE}, Camera.class)) {
            return (Camera) PatchProxy.accessDispatch(new Object[]{new Integer(cameraId)}, null, changeQuickRedirect, true, 2572, new Class[]{Integer.TYPE}, Camera.class);
        }
        StackTraceUtil.log("CameraLancet");
        ALogger.i("CameraLancet", "open");
        // Both open overloads share one policy key, so cameraId has no effect on the
        // decision.
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("CameraLancet", "android.hardware.Camera_open") ? null : (Camera) Origin.call();
    }
}
