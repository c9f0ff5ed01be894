package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the image preview set in initViews. The click goes to
 * ClickTracker2.performClick with this listener. onImageClick opens the image source chooser.
 */
public class SubmitFeedbackActivity$2 implements View.OnClickListener {

    final SubmitFeedbackActivity activity;

    SubmitFeedbackActivity$2(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards to onImageBtnClick, which offers the gallery and camera options.
     */
    final void onImageClick(View view) {
        if (PatchProxy.isSupport(new Object[]{
                view
        }, this, changeQuickRedirect, false, 4883, new Class[] {
                View.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    view
            }, this, changeQuickRedirect, false, 4883, new Class[] {
                    View.class
            }, Void.TYPE);
        } else {
            activity.onImageBtnClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{
                view
        }, this, changeQuickRedirect, false, 4882, new Class[] {
                View.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    view
            }, this, changeQuickRedirect, false, 4882, new Class[] {
                    View.class
            }, Void.TYPE);
        } else {
            ClickTracker2.performClick(this, view);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
