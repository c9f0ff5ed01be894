/*
 * Sets an intent's data uri for FileUtils.updateMediaStore, substituting a uri from
 * Target26Lancet.IntentLancet.getFileProviderUri on newer releases.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class IntentSetDataLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentSetDataLancet() {
    }

    // From API 24 on, the uri is replaced by its file provider form when one exists
    static Intent setData(Intent intent, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{intent, uri}, null, changeQuickRedirect, true, 4031, new Class[]{Intent.class, Uri.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri}, null, changeQuickRedirect, true, 4031, new Class[]{Intent.class, Uri.class}, Intent.class);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return intent.setData(uri);
        } else {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // Compared by reference: only a different Uri instance returned by Target26Lancet
            // replaces the original. The intent is returned for chaining.
            if (fileProviderUri != uri) {
                return intent.setData(fileProviderUri);
            }
            return intent.setData(uri);
        }
    }
}
