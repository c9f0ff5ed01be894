/*
 * Shows a toast for the countdown timer in ScoreAwardToastUtils by passing it through
 * ToastUtils.hookToast and calling show on the result. Any exception from either step is dropped,
 * so a failed re-show never interrupts the timer callback.
 */
package com.bytedance.polaris.utils;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ToastUtils;

public class ScoreAwardToastUtils$Timer$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScoreAwardToastUtils$Timer$_lancet() {
    }
    static void showHookedToast(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 919, new Class[]{Toast.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, changeQuickRedirect, true, 919, new Class[]{Toast.class}, Void.TYPE);
            return;
        }
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
