package com.ss.android.ugc.feedback.ui;

import android.view.View;

/**
 * The help button of the feedback form opens the feedback conversation.
 */
final class HelpClickListener implements View.OnClickListener {
    private final SubmitFeedbackActivity activity;

    HelpClickListener(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConversationClick(v);
    }
}
