package com.ss.android.ugc.feedback.ui;

import android.view.View;

/**
 * Routes the feedback screen's picture click to its handler.
 */
final class ClickTracker2 {
    private ClickTracker2() {
    }

    static void performClick(SubmitFeedbackActivity.ImageClickListener listener, View view) {
        listener.onImageClick(view);
    }
}
