/*
 * Uses reflection on java.lang.Daemons to lift the finalizer timeout while the app is backgrounded
 * and to disable the finalizer watchdog. onAppEnterBackground saves maxFinalizeNanos and raises it
 * to Long.MAX_VALUE, and onAppEnterForeground writes the saved value back. Both act only below
 * Android O and share the lazily resolved maxField. stopWatchDog acts only below Android P.
 * Reflective failures are swallowed, so on runtimes without these members the calls do nothing.
 */
package com.ss.android.ugc.core.crash;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TimeoutCrashManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached handle to Daemons.maxFinalizeNanos, resolved by whichever of updateDaemonsTime or
     * revertDaemonsTime runs first.
     */
    private static Field maxField;
    /**
     * Timeout saved by updateDaemonsTime. It stays 0 until a read succeeds.
     */
    private static long maxFinalizeNanos;
    private static TimeoutCrashManager sInstance;
    /**
     * Volatile, and set before the reflective attempt, so a failed attempt is not retried by later
     * calls.
     */
    private static volatile boolean sWatchdogStopped;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls receive the same
     * object.
     */
    public static synchronized TimeoutCrashManager getInstance() {
        TimeoutCrashManager timeoutCrashManager;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1933, new Class[0], TimeoutCrashManager.class)) {
            timeoutCrashManager = (TimeoutCrashManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1933, new Class[0], TimeoutCrashManager.class);
        } else {
            if (sInstance == null) {
                sInstance = new TimeoutCrashManager();
            }
            timeoutCrashManager = sInstance;
        }
        return timeoutCrashManager;
    }

    public void onAppEnterBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1937, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1937, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            updateDaemonsTime();
        }
    }

    public void onAppEnterForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            revertDaemonsTime();
        }
    }

    private void revertDaemonsTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1935, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1935, new Class[0], Void.TYPE);
        } else if (maxFinalizeNanos > 0) {
            try {
                if (maxField == null) {
                    maxField = Class.forName("java.lang.Daemons").getDeclaredField("maxFinalizeNanos");
                    maxField.setAccessible(true);
                }
                maxField.set((Object) null, Long.valueOf(maxFinalizeNanos));
            } catch (Exception e) {
            }
        }
    }

    public static void stopWatchDog() {
        Object watchdog;
        Class<?> clazz;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1938, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1938, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !sWatchdogStopped) {
            sWatchdogStopped = true;
            try {
                clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Field instanceField = clazz.getDeclaredField("INSTANCE");
                instanceField.setAccessible(true);
                // Reads the static INSTANCE of FinalizerWatchdogDaemon. If the class or field is
                // missing, the method returns and leaves sWatchdogStopped set.
                watchdog = instanceField.get((Object) null);
            } catch (Throwable th) {
                return;
            }
            try {
                // The thread field and stop() are looked up on the daemon's superclass. Clearing
                // thread is tried first.
                Class<?> superClass = clazz.getSuperclass();
                Field threadField = superClass.getDeclaredField("thread");
                threadField.setAccessible(true);
                threadField.set(watchdog, (Object) null);
            } catch (Throwable th2) {
                // Fallback when thread cannot be cleared: invoke the superclass stop() on the
                // watchdog, ignoring any failure.
                try {
                    Method stopMethod = clazz.getSuperclass().getDeclaredMethod("stop", new Class[0]);
                    stopMethod.setAccessible(true);
                    stopMethod.invoke(watchdog, new Object[0]);
                } catch (Throwable th3) {
                }
            }
        }
    }

    // Sets the finalizer timeout to Long.MAX_VALUE; the old value is kept for revertDaemonsTime().
    private void updateDaemonsTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1934, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1934, new Class[0], Void.TYPE);
        } else {
            try {
                if (maxField == null) {
                    maxField = Class.forName("java.lang.Daemons").getDeclaredField("maxFinalizeNanos");
                    maxField.setAccessible(true);
                }
                // The current value is read before it is overwritten. Calling this twice without
                // revertDaemonsTime in between saves Long.MAX_VALUE itself, so background and
                // foreground calls need to alternate.
                maxFinalizeNanos = (Long) maxField.get(null);
                maxField.set(null, Long.MAX_VALUE);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    StringBuilder fieldNames = new StringBuilder();
                    try {
                        Field[] fields = Class.forName("java.lang.Daemons").getDeclaredFields();
                        for (Field field : fields) {
                            fieldNames.append(field.toString()).append(", ");
                        }
                    } catch (ClassNotFoundException e1) {
                    }
                    if (!TextUtils.isEmpty(fieldNames.toString())) {
                    }
                }
            }
        }
    }
}
