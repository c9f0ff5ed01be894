/*
 * Wraps the platform's external storage lookup so that FileUtils always gets a File, reporting any
 * throwable to ExceptionMonitor first.
 */
package com.ss.android.ugc.core.utils;

import android.os.Environment;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class FileUtilsLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FileUtilsLancet() {
    }

    // Falls back to the default sdcard path when the system call fails
    static File getExternalStorageDirectory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4032, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4032, new Class[0], File.class);
        }
        try {
            return Environment.getExternalStorageDirectory();
        } catch (Throwable th) {
            ExceptionMonitor.ensureNotReachHere(th);
            return new File("/sdcard/");
        }
    }
}
