/*
 * Puts both camera2 openCamera overloads, the Handler one and the Executor one, behind one policy
 * key. Neither returns a value. An intercepted call just returns, so no camera is opened and the
 * StateCallback never reaches the platform, meaning no callback fires from that call. When
 * allowed, Origin.callVoidThrowOne() runs the original, so its CameraAccessException propagates
 * through this method's throws clause.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.concurrent.Executor;

import me.ele.lancet.base.Origin;

public class CameraManagerLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void openCamera(@NonNull String cameraId, @NonNull CameraDevice.StateCallback stateCallback, @Nullable Handler handler) throws CameraAccessException {
        // The Handler may be null, per its annotation. It is boxed into the argument array as is.
        if (PatchProxy.isSupport(new Object[]{cameraId, stateCallback, handler}, this, changeQuickRedirect, false, 2573, new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraId, stateCallback, handler}, this, changeQuickRedirect, false, 2573, new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("CameraManagerLancet");
        ALogger.i("CameraManagerLancet", "openCamera");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("CameraManagerLancet", "android.hardware.camera2.CameraManager_openCamera")) {
            return;
        }
        // callVoidThrowOne rather than callVoid, so the checked exception the original declares
        // can escape.
        Origin.callVoidThrowOne();
    }

    public void openCamera(@NonNull String cameraId, @NonNull Executor executor, @NonNull CameraDevice.StateCallback stateCallback) throws CameraAccessException {
        if (PatchProxy.isSupport(new Object[]{cameraId, executor, stateCallback}, this, changeQuickRedirect, false, 2574, new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraId, executor, stateCallback}, this, changeQuickRedirect, false, 2574, new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("CameraManagerLancet");
        ALogger.i("CameraManagerLancet", "openCamera");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("CameraManagerLancet", "android.hardware.camera2.CameraManager_openCamera")) {
            return;
        }
        // This matches the Handler overload: the same key, the same silent return when blocked.
        Origin.callVoidThrowOne();
    }
}
