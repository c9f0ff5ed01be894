/*
 * Forwards a click on the dialog's close button to its WebDialogFragment's onCloseClick; it keeps
 * no state but that fragment.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

/**
 * The close button closes the dialog.
 */
final class CloseClickListener implements View.OnClickListener {
    private final WebDialogFragment fragment;

    CloseClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onCloseClick(v);
    }
}
