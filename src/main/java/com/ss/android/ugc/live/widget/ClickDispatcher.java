package com.ss.android.ugc.live.widget;

import android.view.View;

/**
 * Where a FollowButton's click goes: the button's click handler.
 */
final class ClickDispatcher {
    private ClickDispatcher() {
    }

    static void dispatch(FollowButton.ClickListener listener, View view) {
        listener.handleClick(view);
    }
}
