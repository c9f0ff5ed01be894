/*
 * Click handler for the root layout that hides the system and custom keyboards and clears input
 * focus; clicks go through KeyboardHideClickProxy.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

public class KeyboardHideClickListener implements View.OnClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;
    KeyboardHideClickListener(TTCJPayBindCardVerifyIDFragment fragment) {
        this.fragment = fragment;
    }
    final void onOutsideClick(View view) {
        this.fragment.hideAllKeyboard();
    }

    @Override
    public void onClick(View view) {
        KeyboardHideClickProxy.dispatchClick(this, view);
    }
}
