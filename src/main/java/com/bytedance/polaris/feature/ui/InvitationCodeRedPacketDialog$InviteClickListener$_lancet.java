package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

/**
 * Click wrapper for the invite listener. It runs the invite action first and then records the
 * click.
 */
public class InvitationCodeRedPacketDialog$InviteClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitationCodeRedPacketDialog$InviteClickListener$_lancet() {
    }

    /**
     * The patch hook is static, so it gets a null target and the static flag set to true.
     */
    static void handleClick(final InvitationCodeRedPacketDialog.InviteClickListener _this, View view) {
        if (PatchProxy.isSupport(new Object[]{_this, view}, null, changeQuickRedirect, true, 637, new Class[]{InvitationCodeRedPacketDialog.InviteClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_this, view}, null, changeQuickRedirect, true, 637, new Class[]{InvitationCodeRedPacketDialog.InviteClickListener.class, View.class}, Void.TYPE);
            return;
        }
        // Navigation and event reporting happen before this click is logged.
        _this.onInviteClick(view);
        OperationContextLogger.onViewClick(view, false);
    }
}
