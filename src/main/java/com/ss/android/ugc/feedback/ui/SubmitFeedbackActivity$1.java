package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the send button set in initViews. The click goes to ClickTracker.performClick
 * with this listener. onSendClick is what starts sendFeedback.
 */
public class SubmitFeedbackActivity$1 implements View.OnClickListener {

    final SubmitFeedbackActivity activity;

    SubmitFeedbackActivity$1(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards to sendFeedback, which handles repeated taps and empty input itself.
     */
    final void onSendClick(View view) {
        if (PatchProxy.isSupport(new Object[]{
                view
        }, this, changeQuickRedirect, false, 4880, new Class[] {
                View.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    view
            }, this, changeQuickRedirect, false, 4880, new Class[] {
                    View.class
            }, Void.TYPE);
        } else {
            activity.sendFeedback();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{
                view
        }, this, changeQuickRedirect, false, 4879, new Class[] {
                View.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    view
            }, this, changeQuickRedirect, false, 4879, new Class[] {
                    View.class
            }, Void.TYPE);
        } else {
            ClickTracker.performClick(this, view);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
