/*
 * Shows a toast through ToastUtils.hookToast and drops any Exception that the hook or show()
 * throws; showToastWithDuration calls it on every timer tick to show the same toast again.
 */
package com.ss.android.ugc.core.utils;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtils$1$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ToastUtils$1$_lancet() {
    }

    static void com_ss_android_ugc_core_lancet_ToastLancet_toastShow(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 4229, new Class[]{Toast.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, changeQuickRedirect, true, 4229, new Class[]{Toast.class}, Void.TYPE);
            return;
        }
        // A failed show is skipped without notice, and the next tick tries again.
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }
}
