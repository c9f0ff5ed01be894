/*
 * Sets an intent's data and type, substituting a provider URI when Target26Lancet supplies one on
 * Android N and later.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class FileProviderUtil$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FileProviderUtil$_lancet() {
    }

    static Intent com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setDataAndType(Intent intent, Uri uri, String type) {
        if (PatchProxy.isSupport(new Object[]{intent, uri, type}, (Object)null, changeQuickRedirect, true, 3965, new Class[]{Intent.class, Uri.class, String.class}, Intent.class)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{intent, uri, type}, (Object)null, changeQuickRedirect, true, 3965, new Class[]{Intent.class, Uri.class, String.class}, Intent.class);
        } else {
            // On N and later the URI is offered to Target26Lancet. Only when it hands back a
            // different object, compared by reference rather than equals, is that URI set, with
            // extra flags added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
                if (fileProviderUri != uri) {
                    intent.setDataAndType(fileProviderUri, type);
                    intent.addFlags(3);
                    return intent;
                }
            }

            // Below N, or when no replacement is given, the URI is set unchanged. setDataAndType
            // returns the same intent, so both paths return the caller's intent.
            return intent.setDataAndType(uri, type);
        }
    }
}
