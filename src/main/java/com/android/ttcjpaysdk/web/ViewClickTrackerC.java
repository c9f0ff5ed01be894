package com.android.ttcjpaysdk.web;

import android.view.View;

/**
 * Click hook woven around H5Activity.BlockConfirmClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ViewClickTrackerC {
    public static void trackClick(H5Activity.BlockConfirmClickListener listener, View view) {
        listener.onBlockConfirmClick(view);
    }
}
