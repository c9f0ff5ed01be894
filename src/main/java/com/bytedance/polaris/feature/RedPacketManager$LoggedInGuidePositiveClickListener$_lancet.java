/*
 * Hands a click on to the listener's onPositiveClick and the operation logger, unless a Robust
 * patch is installed for this method, in which case the patch alone runs. The class is only a
 * holder for one static hook.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketManager$LoggedInGuidePositiveClickListener$_lancet {
    /**
     * Public and static so a patch loader can assign it; PatchProxy reads it to decide whether a
     * patch applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketManager$LoggedInGuidePositiveClickListener$_lancet() {}

    // Runs the wrapped click handler, then reports the click to the operation logger.
    static void dispatchViewClick(RedPacketManager.LoggedInGuidePositiveClickListener receiver, View view) {
        // If a patch answers, it receives the same arguments and the return skips both the handler
        // and the logging.
        if (PatchProxy.isSupport(new Object[]{receiver, view}, null, changeQuickRedirect, true, 577, new Class[]{RedPacketManager.LoggedInGuidePositiveClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{receiver, view}, null, changeQuickRedirect, true, 577, new Class[]{RedPacketManager.LoggedInGuidePositiveClickListener.class, View.class}, Void.TYPE);
            return;
        }
        // Logging follows the handler, so a throw from onPositiveClick means the click is not
        // recorded.
        receiver.onPositiveClick(view);
        OperationContextLogger.onViewClick(view, false);
    }
}
