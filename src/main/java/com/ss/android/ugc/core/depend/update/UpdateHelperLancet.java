/*
 * Static helpers for update code. One resolves the external storage directory without letting a
 * lookup failure escape. The other sets an Intent's data and type the same way UpdateHelper2Lancet
 * does, preferring the Uri from Target26Lancet.IntentLancet.getFileProviderUri on Android N and
 * later. Each method first asks PatchProxy whether to dispatch elsewhere, and returns that result
 * if so.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

import java.io.File;

public class UpdateHelperLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpdateHelperLancet() {
    }

    /**
     * Any Throwable from the storage lookup is handed to ExceptionMonitor.ensureNotReachHere
     * and, if that returns, the fixed path /sdcard/ is used instead.
     */
    static File getExternalStorageDirectory() {
        // When PatchProxy reports a redirect, its File is returned and the storage lookup never
        // runs.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2241, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2241, new Class[0], File.class);
        }
        try {
            return Environment.getExternalStorageDirectory();
        } catch (Throwable throwable) {
            ExceptionMonitor.ensureNotReachHere(throwable);
            return new File("/sdcard/");
        }
    }

    static Intent setDataAndType(Intent intent, Uri uri, String type) {
        if (PatchProxy.isSupport(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2242, new Class[]{Intent.class, Uri.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2242, new Class[]{Intent.class, Uri.class, String.class}, Intent.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // Compared by reference, so any Uri object other than the one passed in counts as a
            // provider Uri and gets the grant flags.
            if (fileProviderUri != uri) {
                intent.setDataAndType(fileProviderUri, type);
                // grant read and write permission on the provider uri
                intent.addFlags(3);
                return intent;
            }
        }
        // Reached before N, or when the same Uri object came back; returns the Intent that
        // setDataAndType returns.
        return intent.setDataAndType(uri, type);
    }
}
