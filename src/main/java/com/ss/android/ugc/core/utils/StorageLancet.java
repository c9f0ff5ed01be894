/*
 * Wraps Environment.getExternalStorageDirectory so that a throw from it does not reach the storage
 * code in DeviceInfo; the failure is handed to ExceptionMonitor and a fixed path takes its place.
 */
package com.ss.android.ugc.core.utils;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import android.os.Environment;

import java.io.File;

public class StorageLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StorageLancet() {
    }

    /**
     * Any Throwable, errors included, is reported and replaced by /sdcard/. A null from
     * Environment passes through unchanged, which is why DeviceInfo checks for null.
     */
    static File getExternalStorageDirectorySafe() {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3953, new Class[0], File.class)) {
            return (File)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3953, new Class[0], File.class);
        } else {
            File file;
            try {
                file = Environment.getExternalStorageDirectory();
            } catch (Throwable e) {
                ExceptionMonitor.ensureNotReachHere(e);
                file = new File("/sdcard/");
            }

            return file;
        }
    }
}
