/*
 * Static helpers for InHouseUpdateDialog. One forwards a click to the dialog's handleClick and
 * then records it with OperationContextLogger. The other attaches an APK URI and MIME type to an
 * install intent. On API 24 and above, it swaps the file URI for a file-provider URI when the
 * helper returns a different one, and adds read and write grants.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.Target26Lancet;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class InHouseUpdateDialogLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InHouseUpdateDialogLancet() {
    }

    static void onClickView(InHouseUpdateDialog receiver, View view) {
        // Robust hot-patch hook, as in the dialog's methods.
        if (PatchProxy.isSupport(new Object[]{receiver,view}, null, changeQuickRedirect, true, 2079, new Class[]{InHouseUpdateDialog.class,View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{receiver,view}, null, changeQuickRedirect, true, 2079, new Class[]{InHouseUpdateDialog.class,View.class}, void.class);
            return;
        }
        // The dialog's handling runs before logging, so the click is recorded after any install
        // launch or dismiss it caused.
        receiver.handleClick(view);
        OperationContextLogger.onViewClick(view,false);
    }

    static Intent setDataAndType(Intent receiver, Uri uri,String type) {
        if (PatchProxy.isSupport(new Object[]{receiver,uri,type}, null, changeQuickRedirect, true, 2080, new Class[]{Intent.class,Uri.class,String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{receiver,uri,type}, null, changeQuickRedirect, true, 2080, new Class[]{Intent.class,Uri.class,String.class}, Intent.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // on API 24+ file uris are swapped for a file provider uri
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            // Reference comparison: if the helper hands back the very same Uri object, this branch
            // is skipped and the original file URI is set below.
            if (fileProviderUri != uri) {
                receiver.setDataAndType(fileProviderUri,type);
                // These flags grant the activity that receives the intent access to the content
                // URI.
                receiver.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                receiver.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return receiver;
            }
        }
        // Reached below API 24, and whenever no provider URI was substituted.
        // Intent.setDataAndType returns the same intent, so callers can chain either way.
        return receiver.setDataAndType(uri, type);
    }
}
