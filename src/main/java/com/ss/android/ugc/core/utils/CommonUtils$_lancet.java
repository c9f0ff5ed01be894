/*
 * Wraps Intent.setDataAndType so that, on Android N and later, the data Uri first passes through
 * Target26Lancet.IntentLancet.getFileProviderUri. installApk in CommonUtils calls it to set the
 * APK file on its intent.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class CommonUtils$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonUtils$_lancet() {
    }

    static Intent setDataAndType(Intent intent, Uri uri, String type) {
        if (PatchProxy.isSupport(new Object[]{intent, uri, type}, (Object) null, changeQuickRedirect, true, 3909, new Class[]{Intent.class, Uri.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri, type}, (Object) null, changeQuickRedirect, true, 3909, new Class[]{Intent.class, Uri.class, String.class}, Intent.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // This is a reference comparison, so the rewritten path runs only when the helper
            // returned a different Uri object. An unchanged Uri, or any API level below N, falls
            // through to the plain setDataAndType call.
            if (fileProviderUri != uri) {
                intent.setDataAndType(fileProviderUri, type);
                intent.addFlags(3);
                return intent;
            }
        }
        return intent.setDataAndType(uri, type);
    }
}
