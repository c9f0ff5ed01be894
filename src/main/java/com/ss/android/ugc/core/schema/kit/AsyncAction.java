/*
 * Turns Action into a callback-style action. The three-argument act is final and forwards to the
 * abstract four-argument act with a callback that does nothing, so subclasses implement only the
 * callback form.
 */
package com.ss.android.ugc.core.schema.kit;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AsyncAction extends Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Used when the caller does not need completion notification.
    private static final ActionCallback EMPTY_CALLBACK = (actionUrl, action) -> {

    };

    public AsyncAction() {
    }

    @Override
    public final boolean act(Context context, String actionUrl, Param param) {
        // Unless PatchProxy reports a redirect for this method, the call passes EMPTY_CALLBACK, so
        // a caller using this overload learns the outcome only from the returned boolean.
        return PatchProxy.isSupport(new Object[]{context, actionUrl, param}, this, changeQuickRedirect, false, 3702, new Class[]{Context.class, String.class, Param.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{context, actionUrl, param}, this, changeQuickRedirect, false, 3702, new Class[]{Context.class, String.class, Param.class}, Boolean.TYPE)).booleanValue():this.act(context, actionUrl, param, EMPTY_CALLBACK);
    }

    public abstract boolean act(Context context, String actionUrl, Param param, ActionCallback callback);
}
