/*
 * Sets an intent's data Uri; on Android 7.0 and above it uses the FileProvider-wrapped Uri from
 * Target26Lancet when that differs from the given one.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class SendSmsBridge$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private: only the static helper is used.
     */
    private SendSmsBridge$_lancet() {
    }

    static Intent setIntentData(Intent intent, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{intent, uri}, null, changeQuickRedirect, true, 306, new Class[]{Intent.class, Uri.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent, uri}, null, changeQuickRedirect, true, 306, new Class[]{Intent.class, Uri.class}, Intent.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 及以上使用 FileProvider 包装后的 Uri
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // A different instance means the Uri was wrapped; the same one falls through to the
            // plain setData below.
            if (fileProviderUri != uri) {
                intent.setData(fileProviderUri);
                return intent;
            }
        }
        return intent.setData(uri);
    }
}
