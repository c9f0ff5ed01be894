package com.ss.android.ugc.live.main.feedback;

import android.view.View;

import com.ss.android.ugc.live.tools.utils.ClickUtils;

/**
 * Where a tap on the floating feedback entry goes: a repeated tap within the double-click
 * interval is dropped, any other opens the feedback page.
 */
final class FeedBackClickProxy {
    private FeedBackClickProxy() {
    }

    static void onClick(FeedBackClickListener listener, View view) {
        if (!ClickUtils.isDoubleClick(view.getId())) {
            listener.openFeedback(view);
        }
    }
}
