/*
 * Hands a click on to the listener's onNegativeClick and the operation logger, unless a Robust
 * patch is installed for this method, in which case the patch alone runs. The class is only a
 * holder for one static hook.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketManager$LoggedInGuideNegativeClickListener$_lancet {
    /**
     * Public and static so a patch loader can assign it; PatchProxy reads it to decide whether a
     * patch applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketManager$LoggedInGuideNegativeClickListener$_lancet() {}

    // Runs the wrapped click handler, then reports the click to the operation logger.
    static void dispatchViewClick(RedPacketManager.LoggedInGuideNegativeClickListener receiver, View view) {
        // The argument array, constant and type list must match the accessDispatch call below;
        // null and true mark the hooked method as static.
        if (PatchProxy.isSupport(new Object[]{receiver, view}, null, changeQuickRedirect, true, 580, new Class[]{RedPacketManager.LoggedInGuideNegativeClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{receiver, view}, null, changeQuickRedirect, true, 580, new Class[]{RedPacketManager.LoggedInGuideNegativeClickListener.class, View.class}, Void.TYPE);
            return;
        }
        // The handler must run first; an exception here skips the logging call.
        receiver.onNegativeClick(view);
        OperationContextLogger.onViewClick(view, false);
    }
}
