/*
 * Points an Intent at a Uri, and on Android N and later first passes the Uri through
 * Target26Lancet.IntentLancet.getFileProviderUri. Polaris.startPolaris uses it to set the data of
 * the browser intent. The class has only a private constructor and one static method.
 */
package com.bytedance.polaris.depend;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;

public class Polaris$_lancet {
    /**
     * Handed to PatchProxy so that a loaded patch can take over setDataWithFileProvider.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Polaris$_lancet() {
    }

    // Android N 及以上优先使用 FileProvider 转换后的 Uri
    static Intent setDataWithFileProvider(Intent receive, Uri uri) {
        // When PatchProxy reports a patch for this method, the patched code builds the result and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{receive, uri}, null, changeQuickRedirect, true, 388, new Class[]{Intent.class, Uri.class}, Intent.class)) {
            return ((Intent) PatchProxy.accessDispatch(new Object[]{receive, uri}, null, changeQuickRedirect, true, 388, new Class[]{Intent.class, Uri.class}, Intent.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
                // The comparison is by reference: if the helper hands back the same object, the
                // original Uri is set; if not, the converted one is.
                return contentUri != uri ? receive.setData(contentUri) : receive.setData(uri);
            } else {
                return receive.setData(uri);
            }
        }
    }
}
