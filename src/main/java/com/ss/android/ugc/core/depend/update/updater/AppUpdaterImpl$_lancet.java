/*
 * Sets an Intent's data and type, and on Android N and above replaces the Uri with the one
 * Target26Lancet.IntentLancet.getFileProviderUri returns. AppUpdaterImpl.apiForceUpdate uses it to
 * open a downloaded APK. The class holds only static members, and its private constructor prevents
 * instances.
 */
package com.ss.android.ugc.core.depend.update.updater;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class AppUpdaterImpl$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUpdaterImpl$_lancet() {
    }

    static Intent com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setDataAndType(Intent intent, Uri uri, String type) {
        if (PatchProxy.isSupport(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2266, new Class[]{Intent.class, Uri.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2266, new Class[]{Intent.class, Uri.class, String.class}, Intent.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // Identity comparison: only a different Uri object counts as converted. Otherwise
            // control falls through to the plain setDataAndType, with no extra flags.
            if (fileProviderUri != uri) {
                intent.setDataAndType(fileProviderUri, type);
                intent.addFlags(3);
                return intent;
            }
        }
        return intent.setDataAndType(uri, type);
    }
}
