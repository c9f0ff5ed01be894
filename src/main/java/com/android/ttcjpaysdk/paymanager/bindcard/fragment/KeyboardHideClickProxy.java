package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around KeyboardHideClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class KeyboardHideClickProxy {
    public static void dispatchClick(KeyboardHideClickListener listener, View view) {
        listener.onOutsideClick(view);
    }
}
