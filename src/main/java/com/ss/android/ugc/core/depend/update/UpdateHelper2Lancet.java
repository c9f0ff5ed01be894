/*
 * Sets an Intent's data and type, and on Android N (API 24) and later uses the Uri returned by
 * Target26Lancet.IntentLancet.getFileProviderUri instead when it differs from the given one,
 * adding the grant flags.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class UpdateHelper2Lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpdateHelper2Lancet() {
    }

    /**
     * Returns the same Intent it was given, changed in place on every path. When PatchProxy
     * reports a redirect, the dispatched result replaces the whole body.
     */
    static Intent setDataAndType(Intent intent, Uri uri, String type) {
        if (PatchProxy.isSupport(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2230, new Class[]{Intent.class, Uri.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri, type}, null, changeQuickRedirect, true, 2230, new Class[]{Intent.class, Uri.class, String.class}, Intent.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // This is a reference comparison, so only a different Uri object takes the provider
            // path; otherwise the plain setDataAndType below runs.
            if (fileProviderUri != uri) {
                intent.setDataAndType(fileProviderUri, type);
                // grant read and write permission on the provider uri
                intent.addFlags(3);
                return intent;
            }
        }
        return intent.setDataAndType(uri, type);
    }
}
