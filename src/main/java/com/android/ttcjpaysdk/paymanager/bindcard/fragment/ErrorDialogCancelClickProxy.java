package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around ErrorDialogCancelClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ErrorDialogCancelClickProxy {
    public static void dispatchClick(ErrorDialogCancelClickListener listener, View view) {
        listener.onCancelClick(view);
    }
}
