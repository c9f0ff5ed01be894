package com.android.ttcjpaysdk.web;

import android.view.View;

/**
 * Click hook woven around H5Activity.BackClickListener.onClick (the click tracker of the build): it hands the click to
 * the listener's own handler.
 */
public class ViewClickTracker {
    public static void trackClick(H5Activity.BackClickListener listener, View view) {
        listener.onBackClick(view);
    }
}
