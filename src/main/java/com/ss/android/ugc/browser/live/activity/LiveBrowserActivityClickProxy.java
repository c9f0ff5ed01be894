package com.ss.android.ugc.browser.live.activity;

import android.view.View;

/**
 * Hands a click on the live browser's buttons to the screen's share handling.
 */
final class LiveBrowserActivityClickProxy {
    private LiveBrowserActivityClickProxy() {
    }

    static void onClick(LiveBrowserActivity activity, View view) {
        activity.onShareClick(view);
    }
}
