package com.android.ttcjpaysdk.web;

import android.view.View;

/**
 * Click hook woven around H5Activity.BlockCancelClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ViewClickTrackerB {
    public static void trackClick(H5Activity.BlockCancelClickListener listener, View view) {
        listener.onBlockCancelClick(view);
    }
}
