/*
 * Static click helper for the invite listener: unless a patch redirect handles the call, it runs
 * the listener's invite handler first and then reports the view click to OperationContextLogger.
 */
package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class InvitationCodeRedPacketDialog$InviteClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitationCodeRedPacketDialog$InviteClickListener$_lancet() {
    }

    /**
     * Called from InviteClickListener.onClick with that listener as argument; the private
     * constructor leaves the class usable only through this static method.
     */
    static void handleClick(final InvitationCodeRedPacketDialog.InviteClickListener listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 637, new Class[]{InvitationCodeRedPacketDialog.InviteClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 637, new Class[]{InvitationCodeRedPacketDialog.InviteClickListener.class, View.class}, Void.TYPE);
            return;
        }
        listener.onInviteClick(view);
        // Runs after onInviteClick, so the click is logged after the dialog has closed, Polaris
        // has started and the invite event was sent.
        OperationContextLogger.onViewClick(view, false);
    }
}
