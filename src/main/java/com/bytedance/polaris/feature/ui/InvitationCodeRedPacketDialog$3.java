package com.bytedance.polaris.feature.ui;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rule text listener. It leaves the dialog open and does not change agreed.
 */
public class InvitationCodeRedPacketDialog$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InvitationCodeRedPacketDialog this$0;

    InvitationCodeRedPacketDialog$3(InvitationCodeRedPacketDialog invitationCodeRedPacketDialog) {
        this.this$0 = invitationCodeRedPacketDialog;
    }

    final void onRuleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 639, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 639, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Missing settings or an empty rule_url turn the click into a no-op.
        if (this.this$0.mTaskRules != null) {
            String ruleUrl = this.this$0.mTaskRules.optString("rule_url", "");
            if (!TextUtils.isEmpty(ruleUrl)) {
                // Started from the application context rather than the dialog, so opening it does
                // not depend on the dialog's window.
                Polaris.startPolaris(Polaris.getApplication(), ruleUrl, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 638, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 638, new Class[]{View.class}, Void.TYPE);
            return;
        }
        InvitationCodeRedPacketDialog$3$_lancet.handleClick(this, view);
    }
}
