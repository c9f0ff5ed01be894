package com.ss.android.ugc.feedback.ui;

import android.view.View;

/**
 * Routes the feedback screen's send click to its handler.
 */
final class ClickTracker {
    private ClickTracker() {
    }

    static void performClick(SubmitFeedbackActivity.SendClickListener listener, View view) {
        listener.onSendClick(view);
    }
}
