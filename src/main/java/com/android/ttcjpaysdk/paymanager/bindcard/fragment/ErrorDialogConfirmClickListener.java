/*
 * Single-button handler for the fragment's dialogs. It dismisses mErrorDialog, runs an optional
 * extra listener and reports button_name "2". Clicks go through ErrorDialogConfirmClickProxy.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

public class ErrorDialogConfirmClickListener implements View.OnClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;
    final View.OnClickListener listener;

    final void onConfirmClick(View view) {
        this.fragment.mErrorDialog.dismiss();
        // The extra listener is null for server error dialogs. showAcknowledgementDialog can pass
        // one, such as IdErrorPromptClickListener, and it runs after the dismiss and before the
        // event.
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        this.fragment.uploadErrorClick("2");
    }

    ErrorDialogConfirmClickListener(TTCJPayBindCardVerifyIDFragment fragment,
                                    View.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ErrorDialogConfirmClickProxy.dispatchClick(this, view);
    }
}
