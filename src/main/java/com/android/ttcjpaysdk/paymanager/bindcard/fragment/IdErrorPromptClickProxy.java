package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

/**
 * Click hook woven around IdErrorPromptClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class IdErrorPromptClickProxy {
    public static void dispatchClick(IdErrorPromptClickListener listener, View view) {
        listener.showIdErrorPrompt(view);
    }
}
