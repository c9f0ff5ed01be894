package com.ss.android.ugc.live.manager.block;

import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

/**
 * The Toast.show call of SetDebugInfoBlock as the ToastLancet hook rewrites it: the toast goes
 * through ToastUtils.hookToast, and an exception from the hook or from show is dropped.
 */
public class SetDebugInfoBlock$_lancet {
    private SetDebugInfoBlock$_lancet() {
    }

    static void com_ss_android_ugc_core_lancet_ToastLancet_toastShow(Toast toast) {
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {
        }
    }
}
