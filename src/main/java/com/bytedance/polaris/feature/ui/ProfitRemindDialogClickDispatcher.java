/*
 * Static helper that runs a ProfitRemindDialog click in two steps: the dialog's handleClick first,
 * then OperationContextLogger.onViewClick for the same view. The private constructor keeps the
 * class from being instantiated, and changeQuickRedirect is the static hook its PatchProxy check
 * reads.
 */
package com.bytedance.polaris.feature.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class ProfitRemindDialogClickDispatcher {
    private ProfitRemindDialogClickDispatcher(){}
    static void dispatchClick (ProfitRemindDialog profitRemindDialog, View button) {
        if (PatchProxy.isSupport(new Object[]{profitRemindDialog, button}, null, changeQuickRedirect, true, 652, new Class[]{ProfitRemindDialog.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{profitRemindDialog, button}, null, changeQuickRedirect, true, 652, new Class[]{ProfitRemindDialog.class, View.class}, void.class);
            return;
        }
        profitRemindDialog.handleClick(button);
        OperationContextLogger.onViewClick(button, false );
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
