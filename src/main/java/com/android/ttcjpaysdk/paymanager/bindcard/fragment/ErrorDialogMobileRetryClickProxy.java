package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around ErrorDialogMobileRetryClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ErrorDialogMobileRetryClickProxy {
    public static void dispatchClick(ErrorDialogMobileRetryClickListener listener, View view) {
        listener.onMobileRetryClick(view);
    }
}
