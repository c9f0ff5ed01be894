/*
 * Wrappers that AppUtil calls in place of Intent.setData and ContentResolver.query. The setData
 * wrapper may put a different uri on the intent, chosen by Target26Lancet. The query wrapper
 * records a stack trace and an info log line for each uri before it runs the real query. Both are
 * package-private static methods, so only code in this package reaches them.
 */
package com.ss.android.ugc.core.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;
import com.ss.android.ugc.core.lancet.privacy.ContentResolverLancet;
import com.ss.android.ugc.core.log.ALogger;

public class AppUtil$_lancet {
    /**
     * Read by the PatchProxy check at the top of each method. When PatchProxy.isSupport reports a
     * patch, the result of accessDispatch is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUtil$_lancet() {
    }

    /**
     * Returns the intent it was given. It carries either the original uri or the one
     * Target26Lancet.IntentLancet.getFileProviderUri returned, so callers can chain on the result
     * the same way they would on Intent.setData.
     */
    static Intent com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setData(Intent intent, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{intent, uri}, null, changeQuickRedirect, true, 3878, new Class[]{Intent.class, Uri.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri}, null, changeQuickRedirect, true, 3878, new Class[]{Intent.class, Uri.class}, Intent.class);
        }
        // On API 24+ the uri may be swapped for a file provider uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // This compares references, not equality. Any new Uri object returned counts as a
            // replacement and is set, even if it equals the original.
            if (fileProviderUri != uri) {
                intent.setData(fileProviderUri);
                return intent;
            }
        }
        return intent.setData(uri);
    }

    static Cursor com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 3877, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 3877, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        // Both logging steps run before the query, so the uri is recorded even when the query
        // throws or returns null.
        ContentResolverLancet.logStackTrace(uri);
        StringBuilder sb = new StringBuilder();
        sb.append("query uri is ");
        sb.append(uri);
        ALogger.i("ContentResolverLancet", sb.toString());
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
