/*
 * Turns files into URIs that other apps can open and attaches them to intents. From Android N on,
 * it builds content URIs through FileProvider and grants read permission, plus write permission
 * when asked, on the intent. On older versions it uses plain file URIs with no grants. Intent data
 * is set through the FileProviderUtil$_lancet helper rather than directly.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class FileProviderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the URI scheme by API level, so callers get a content URI on N and later and a file
     * URI before it.
     */
    public static Uri getUriForFile(Context context, File file) {
        return PatchProxy.isSupport(new Object[]{context, file}, (Object)null, changeQuickRedirect, true, 3962, new Class[]{Context.class, File.class}, Uri.class) ? (Uri)PatchProxy.accessDispatch(new Object[]{context, file}, (Object)null, changeQuickRedirect, true, 3962, new Class[]{Context.class, File.class}, Uri.class) : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getUriForFile24(context, file) : Uri.fromFile(file));
    }

    /**
     * The authority is the package name plus ".AndroidN.FileProvider", for example
     * "com.example.app.AndroidN.FileProvider". FileProvider rejects files outside the paths
     * configured for that authority.
     */
    private static Uri getUriForFile24(Context context, File file) {
        return PatchProxy.isSupport(new Object[]{context, file}, (Object)null, changeQuickRedirect, true, 3963, new Class[]{Context.class, File.class}, Uri.class) ? (Uri)PatchProxy.accessDispatch(new Object[]{context, file}, (Object)null, changeQuickRedirect, true, 3963, new Class[]{Context.class, File.class}, Uri.class) : FileProvider.getUriForFile(context, context.getPackageName() + ".AndroidN.FileProvider", file);
    }

    /**
     * writeAble only matters on N and later; below N no permission flags are added at all.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (PatchProxy.isSupport(new Object[]{context, intent, type, file, Byte.valueOf(writeAble ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, 3964, new Class[]{Context.class, Intent.class, String.class, File.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent, type, file, Byte.valueOf(writeAble ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, 3964, new Class[]{Context.class, Intent.class, String.class, File.class, Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProviderUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setDataAndType(intent, getUriForFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            FileProviderUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setDataAndType(intent, Uri.fromFile(file), type);
        }

    }
}
