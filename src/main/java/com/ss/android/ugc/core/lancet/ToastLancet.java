/*
 * Replaces Toast.show: the toast it was called on is passed to ToastUtils.hookToast, and show is
 * called on whatever that returns.
 */
package com.ss.android.ugc.core.lancet;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ToastUtils;

import me.ele.lancet.base.This;

public class ToastLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void toastShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2542, new Class[0], Void.TYPE);
            return;
        }
        try {
            Toast toast = (Toast) This.get();
            // The original show is never called here; if hookToast or show throws, the Exception
            // is ignored and no other display is tried.
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {

        }
    }
}
