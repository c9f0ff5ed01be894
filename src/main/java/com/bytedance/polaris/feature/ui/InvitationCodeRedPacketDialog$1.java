package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Close button listener. It dismisses without setting agreed, so a shown dialog reports a decline.
 */
public class InvitationCodeRedPacketDialog$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InvitationCodeRedPacketDialog this$0;

    InvitationCodeRedPacketDialog$1(InvitationCodeRedPacketDialog invitationCodeRedPacketDialog) {
        this.this$0 = invitationCodeRedPacketDialog;
    }

    /**
     * Dismiss runs before the manager is told the dialog closed, so the manager sees the flag
     * already cleared.
     */
    final void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 633, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 633, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.this$0.dismiss();
        // The close path passes true for both flags, where the invite path passes false for both.
        PolarisDialogManager.inst().onDialogClose(true, true);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 632, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 632, new Class[]{View.class}, Void.TYPE);
            return;
        }
        InvitationCodeRedPacketDialog$1$_lancet.handleClick(this, view);
    }
}
