/*
 * Button listener for the ID-length dialog shown by NextButtonClickListener. After the dialog
 * closes it puts focus on the ID field and shows the R.string.qa error there; clicks go through
 * IdErrorPromptClickProxy.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

import com.ss.android.ugc.livelite.R;

public class IdErrorPromptClickListener implements View.OnClickListener {
    final NextButtonClickListener nextButtonListener;

    IdErrorPromptClickListener(NextButtonClickListener nextButtonListener) {
        this.nextButtonListener = nextButtonListener;
    }

    final void showIdErrorPrompt(View view) {
        // The fragment is reached through the next-button listener that created this object, not
        // through a field of its own.
        nextButtonListener.fragment.mIdWrapper.getEditText().requestFocus();
        nextButtonListener.fragment.mIdWrapper.updateErrorMsg(
                nextButtonListener.fragment.getString(R.string.qa));
    }

    @Override
    public void onClick(View view) {
        IdErrorPromptClickProxy.dispatchClick(this, view);
    }
}
