package com.ss.android.ugc.browser.live.activity;

import android.view.View;

/**
 * Hands a title-bar click to its listener's handler.
 */
final class ActionClickDispatcher {
    private ActionClickDispatcher() {
    }

    static void dispatch(ActionClickListener listener, View view) {
        listener.handleClick(view);
    }
}
