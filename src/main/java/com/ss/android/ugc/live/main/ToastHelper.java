package com.ss.android.ugc.live.main;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, whichever thread asks.
 */
final class ToastHelper {
    private ToastHelper() {
    }

    static void show(Toast toast) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.show();
        } else {
            new Handler(Looper.getMainLooper()).post(toast::show);
        }
    }
}
