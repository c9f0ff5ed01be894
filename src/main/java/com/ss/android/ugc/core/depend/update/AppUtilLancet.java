/*
 * Routes the ContentResolver queries of AppUtil through one place that first records the caller's
 * stack through ContentResolverLancet and logs the queried uri, then runs the query and returns
 * its cursor as is.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.ContentResolverLancet;
import com.ss.android.ugc.core.log.ALogger;

public class AppUtilLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUtilLancet() {
    }

    /**
     * The arguments are passed through unmodified; the cursor may be null, and the caller owns it
     * and must close it.
     */
    static Cursor queryContentResolver(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 2068, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 2068, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        ContentResolverLancet.logStackTrace(uri);
        ALogger.i("ContentResolverLancet", "query uri is " + uri);
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
