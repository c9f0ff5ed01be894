package com.ss.android.ugc.browser.live.activity;

import android.view.View;

/**
 * Hands an early back click to its listener's handler.
 */
final class BackClickDispatcher {
    private BackClickDispatcher() {
    }

    static void dispatch(BackClickListener listener, View view) {
        listener.handleClick(view);
    }
}
