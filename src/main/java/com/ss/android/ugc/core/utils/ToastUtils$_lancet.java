/*
 * Shows a toast through ToastUtils.hookToast and drops any Exception that the hook or show()
 * throws; showToastWithDuration calls it once, for the first showing, before it starts its timer.
 */
package com.ss.android.ugc.core.utils;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtils$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ToastUtils$_lancet() {
    }

    /**
     * Returns nothing, so a caller cannot tell whether the toast appeared.
     */
    static void com_ss_android_ugc_core_lancet_ToastLancet_toastShow(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 4231, new Class[]{Toast.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, changeQuickRedirect, true, 4231, new Class[]{Toast.class}, Void.TYPE);
            return;
        }
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }
}
