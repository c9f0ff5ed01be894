/*
 * Sends a back-button click from RedPacketActivity.BackClickListener through a hot-patch check.
 * When no patch takes over, the click goes into the listener's goBack and is then logged.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

// Click hook: runs the listener's handler, then logs the click.
public class RedPacketActivity$BackClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketActivity$BackClickListener$_lancet() {}

    static void dispatchClick(RedPacketActivity.BackClickListener listener, View view) {
        // If a registered patch supports this method, accessDispatch runs it in place of the whole
        // body, so neither goBack nor the log runs.
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 534, new Class[]{RedPacketActivity.BackClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 534, new Class[]{RedPacketActivity.BackClickListener.class, View.class}, Void.TYPE);
        } else {
            listener.goBack(view);
            OperationContextLogger.onViewClick(view, false);
        }
    }
}
