package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around BackButtonClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class BackButtonClickProxy {
    public static void dispatchClick(BackButtonClickListener listener, View view) {
        listener.onBackClick(view);
    }
}
