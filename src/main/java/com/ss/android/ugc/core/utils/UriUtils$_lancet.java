/*
 * Wraps two platform calls that UriUtils uses: reading the external storage directory, with a
 * fixed fallback when the platform call throws, and running a ContentResolver query after logging
 * its URI. Both first defer to a PatchProxy replacement when one is registered.
 */
package com.ss.android.ugc.core.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.ContentResolverLancet;
import com.ss.android.ugc.core.log.ALogger;

import java.io.File;

public class UriUtils$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UriUtils$_lancet() {
    }

    static File com_ss_android_ugc_core_lancet_CrashFixLancet_getExternalStorageDirectory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4241, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4241, new Class[0], File.class);
        }
        try {
            // Any Throwable is reported through ExceptionMonitor.ensureNotReachHere and replaced
            // by a File for "/sdcard/", so formatUri still gets a prefix to build a path on.
            return Environment.getExternalStorageDirectory();
        } catch (Throwable throwable) {
            ExceptionMonitor.ensureNotReachHere(throwable);
            return new File("/sdcard/");
        }
    }

    static Cursor com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 4242, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 4242, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        // The uri goes to ContentResolverLancet.logStackTrace and to an info log tagged
        // ContentResolverLancet before the query runs; the resolver's Cursor, or null, is returned
        // as it is, and the caller must close it.
        ContentResolverLancet.logStackTrace(uri);
        ALogger.i("ContentResolverLancet", "query uri is " + uri);
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
