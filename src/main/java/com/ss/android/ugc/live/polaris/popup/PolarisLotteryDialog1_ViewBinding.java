/*
 * Extends the shared lottery-dialog bindings with one more text view, goldBonusTv. It binds that
 * view after the parent constructor has wired the close, root and jump clicks, and clears it after
 * the parent unbind has run.
 */
package com.ss.android.ugc.live.polaris.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class PolarisLotteryDialog1_ViewBinding extends PolarisLotteryDialog_ViewBinding<PolarisLotteryDialog1> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PolarisLotteryDialog1_ViewBinding(PolarisLotteryDialog1 target, View source) {
        super(target, source);
        target.goldBonusTv = Utils.findRequiredViewAsType(source, R.id.a9j, "field 'goldBonusTv'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11895, new Class[0], Void.TYPE);
            return;
        }
        // The target is read before super.unbind(), which sets this.target to null. On a repeated
        // call super throws first, so the null assignment below is never reached with a null
        // target.
        PolarisLotteryDialog1 target = this.target;
        super.unbind();
        target.goldBonusTv = null;
    }
}
