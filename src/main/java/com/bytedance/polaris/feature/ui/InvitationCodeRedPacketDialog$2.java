package com.bytedance.polaris.feature.ui;

import android.app.Activity;
import android.view.View;

import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Invite button listener. It counts as agreeing to the task rules.
 */
public class InvitationCodeRedPacketDialog$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InvitationCodeRedPacketDialog this$0;

    InvitationCodeRedPacketDialog$2(InvitationCodeRedPacketDialog invitationCodeRedPacketDialog) {
        this.this$0 = invitationCodeRedPacketDialog;
    }

    final void onInviteClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 636, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 636, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Must be set before dismiss(), because dismiss() sends this value as the agreement
        // result.
        this.this$0.agreed = true;
        this.this$0.dismiss();
        // This passes false for both flags, where the close path passes true for both.
        PolarisDialogManager.inst().onDialogClose(false, false);
        Polaris.refreshUserInfo(true, null);
        // Starts from the dialog's own context after it has been dismissed; the dialog object
        // still holds that context.
        Polaris.startPolaris(this.this$0.getContext(), 2, null);
        try {
            JSONObject params = new JSONObject();
            params.put("enter_from", "write_invite_code_auto");
            // The current activity may be null, in which case the activity_name field is left out
            // of the event.
            Activity curActivity = Polaris.getCurActivity();
            if (curActivity != null) {
                params.put("activity_name", curActivity.getClass().getName());
            }
            Polaris.getFoundationDepend().onEventV3("click_invite_friend", params);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 635, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 635, new Class[]{View.class}, Void.TYPE);
            return;
        }
        InvitationCodeRedPacketDialog$2$_lancet.handleClick(this, view);
    }
}
