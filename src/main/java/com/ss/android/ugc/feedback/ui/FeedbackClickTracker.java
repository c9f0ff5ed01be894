package com.ss.android.ugc.feedback.ui;

import android.view.View;

/**
 * The click-tracking hook of the feedback buttons. The tracking SDK it fed is not joined, so a
 * click is only noted in the view's own accessibility event and goes on to its handler.
 */
final class FeedbackClickTracker {
    private FeedbackClickTracker() {
    }

    static void track(View.OnClickListener listener, View view) {
        if (view != null) {
            view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
    }
}
