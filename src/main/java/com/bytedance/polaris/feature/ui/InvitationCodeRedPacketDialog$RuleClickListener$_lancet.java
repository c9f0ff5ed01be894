/*
 * Static click helper for the rule listener: unless a patch redirect handles the call, it runs the
 * listener's rule handler first and then reports the view click to OperationContextLogger.
 */
package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class InvitationCodeRedPacketDialog$RuleClickListener$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitationCodeRedPacketDialog$RuleClickListener$_lancet() {
    }

    /**
     * Called from RuleClickListener.onClick with that listener as argument; the private
     * constructor leaves the class usable only through this static method.
     */
    static void handleClick(final InvitationCodeRedPacketDialog.RuleClickListener listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 640, new Class[]{InvitationCodeRedPacketDialog.RuleClickListener.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 640, new Class[]{InvitationCodeRedPacketDialog.RuleClickListener.class, View.class}, Void.TYPE);
            return;
        }
        listener.onRuleClick(view);
        // Runs after onRuleClick, so the click is logged whether or not a rule URL was opened.
        OperationContextLogger.onViewClick(view, false);
    }
}
