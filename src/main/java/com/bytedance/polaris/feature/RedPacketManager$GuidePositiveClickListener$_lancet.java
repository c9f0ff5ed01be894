/*
 * Hands a click on to the listener's onPositiveClick and the operation logger, unless PatchProxy
 * reports a patch for this static method, which then replaces both.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketManager$GuidePositiveClickListener$_lancet {
    /**
     * Public and static so a patch loader can set it; PatchProxy consults it on each click.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketManager$GuidePositiveClickListener$_lancet() {}

    // Runs the wrapped click handler, then reports the click to the operation logger.
    static void dispatchViewClick(RedPacketManager.GuidePositiveClickListener receiver, View view) {
        // When a patch answers, accessDispatch runs it with the same arguments and the early
        // return skips the normal body entirely.
        if (PatchProxy.isSupport(new Object[]{receiver, view}, null, changeQuickRedirect, true, 571, new Class[]{RedPacketManager.GuidePositiveClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{receiver, view}, null, changeQuickRedirect, true, 571, new Class[]{RedPacketManager.GuidePositiveClickListener.class, View.class}, Void.TYPE);
            return;
        }
        // A throw from onPositiveClick leaves the click unlogged, because logging comes second.
        receiver.onPositiveClick(view);
        OperationContextLogger.onViewClick(view, false);
    }
}
