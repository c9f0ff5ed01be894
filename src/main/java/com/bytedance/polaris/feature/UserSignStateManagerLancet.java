/*
 * Registers the manager's connectivity receiver and hands any throwable from that to
 * ExceptionMonitor, so a registration failure cannot escape the manager's constructor.
 */
package com.bytedance.polaris.feature;

import android.content.Context;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserSignStateManagerLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserSignStateManagerLancet() {
    }

    static void registerReceiverSafely(UserSignStateManager userSignStateManager, Context context) {
        if (PatchProxy.isSupport(new Object[]{userSignStateManager, context}, null, changeQuickRedirect, true, 626, new Class[]{UserSignStateManager.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userSignStateManager, context}, null, changeQuickRedirect, true, 626, new Class[]{UserSignStateManager.class, Context.class}, Void.TYPE);
            return;
        }
        try {
            userSignStateManager.registerNetworkReceiver(context);
        } catch (Throwable throwable) {
            // The failure is only reported; the manager stays without a working receiver.
            ExceptionMonitor.ensureNotReachHere(throwable);
        }
    }
}
