package com.ss.android.ugc.feedback;

import com.ss.android.ugc.feedback.ui.FeedbackActivity;
import com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity;

/**
 * The feedback screens' members from the app graph. They inject nothing today: the screens make
 * their own helpers, so inject only completes the screens' start.
 */
public final class FeedbackComponent {
    private FeedbackComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FeedbackActivity activity) {
    }

    public void inject(SubmitFeedbackActivity activity) {
    }

    public static final class Builder {
        public FeedbackComponent build() {
            return new FeedbackComponent();
        }
    }
}
