/*
 * Handler given to the fragment's error dialog as its second button listener. It dismisses the
 * dialog, sends the user back to the reserved-mobile field and reports button_name "0".
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

import com.ss.android.ugc.livelite.R;

public class ErrorDialogMobileRetryClickListener implements View.OnClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;
    ErrorDialogMobileRetryClickListener(TTCJPayBindCardVerifyIDFragment fragment) {
        this.fragment = fragment;
    }

    final void onMobileRetryClick(View view) {
        this.fragment.mErrorDialog.dismiss();
        // Focus moves to the mobile EditText before the R.string.px error is set, so the error
        // shows on the field the user is about to edit.
        this.fragment.mReservedMobileWrapper.getEditText().requestFocus();
        this.fragment.mReservedMobileWrapper.updateErrorMsg(
                this.fragment.getString(R.string.px));
        this.fragment.uploadErrorClick("0");
    }

    @Override
    public void onClick(View view) {
        ErrorDialogMobileRetryClickProxy.dispatchClick(this, view);
    }
}
