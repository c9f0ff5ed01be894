/*
 * Handler given to the fragment's error dialog as the first of its three button listeners; it
 * dismisses mErrorDialog and reports button_name "1". Clicks go through
 * ErrorDialogCancelClickProxy.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

public class ErrorDialogCancelClickListener implements View.OnClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;
    ErrorDialogCancelClickListener(TTCJPayBindCardVerifyIDFragment fragment) {
        this.fragment = fragment;
    }

    final void onCancelClick(View view) {
        this.fragment.mErrorDialog.dismiss();
        this.fragment.uploadErrorClick("1");

    }

    @Override
    public void onClick(View view) {
        ErrorDialogCancelClickProxy.dispatchClick(this, view);
    }
}
