/*
 * Shows a toast for ScoreAwardToastUtils by passing it through ToastUtils.hookToast and calling
 * show on the result. Any exception is dropped, so a failed show never reaches the caller, and the
 * private constructor keeps the class static-only.
 */
package com.bytedance.polaris.utils;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ToastUtils;

public class ScoreAwardToastUtils$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScoreAwardToastUtils$_lancet() {
    }
    static void showHookedToast(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 920, new Class[]{Toast.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, changeQuickRedirect, true, 920, new Class[]{Toast.class}, Void.TYPE);
            return;
        }
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
