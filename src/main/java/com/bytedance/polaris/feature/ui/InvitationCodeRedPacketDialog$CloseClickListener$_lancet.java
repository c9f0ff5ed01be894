/*
 * Static click helper for the close listener: unless a patch redirect handles the call, it runs
 * the listener's close handler first and then reports the view click to OperationContextLogger.
 */
package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class InvitationCodeRedPacketDialog$CloseClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitationCodeRedPacketDialog$CloseClickListener$_lancet() {
    }

    /**
     * Called from CloseClickListener.onClick with that listener as argument; the private
     * constructor leaves the class usable only through this static method.
     */
    static void handleClick(final InvitationCodeRedPacketDialog.CloseClickListener listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 634, new Class[]{InvitationCodeRedPacketDialog.CloseClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 634, new Class[]{InvitationCodeRedPacketDialog.CloseClickListener.class, View.class}, Void.TYPE);
            return;
        }
        listener.onCloseClick(view);
        // Runs after onCloseClick, so the click is logged only once the dismiss and dialog-manager
        // calls have returned.
        OperationContextLogger.onViewClick(view, false);
    }
}
