package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around ErrorDialogConfirmClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ErrorDialogConfirmClickProxy {
    public static void dispatchClick(ErrorDialogConfirmClickListener listener, View view) {
        listener.onConfirmClick(view);
    }
}
