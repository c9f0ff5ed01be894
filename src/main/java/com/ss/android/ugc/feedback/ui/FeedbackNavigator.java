package com.ss.android.ugc.feedback.ui;

import android.content.Intent;
import android.net.Uri;

/**
 * Points the feedback web screen's intent at the feedback page.
 */
final class FeedbackNavigator {
    private FeedbackNavigator() {
    }

    static void openUrl(Intent intent, Uri uri) {
        if (intent != null) {
            intent.setData(uri);
        }
    }
}
