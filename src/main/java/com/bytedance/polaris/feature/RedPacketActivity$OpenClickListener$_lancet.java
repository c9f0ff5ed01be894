/*
 * Sends a click from RedPacketActivity.OpenClickListener through a hot-patch check. When no patch
 * takes over, the click goes into requestRedPacket and is then logged.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

// Click hook: runs the listener's handler, then logs the click.
public class RedPacketActivity$OpenClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketActivity$OpenClickListener$_lancet() {}

    static void dispatchClick(RedPacketActivity.OpenClickListener listener, View view) {
        // If a registered patch supports this method, accessDispatch runs it instead and the
        // handler is skipped.
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 531, new Class[]{RedPacketActivity.OpenClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 531, new Class[]{RedPacketActivity.OpenClickListener.class, View.class}, Void.TYPE);
        } else {
            listener.requestRedPacket(view);
            // Runs only after requestRedPacket returns, so an exception from the handler leaves
            // the click unlogged.
            OperationContextLogger.onViewClick(view, false);
        }
    }
}
