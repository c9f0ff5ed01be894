package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

/**
 * The bottom close bar reports the close, then closes the dialog.
 */
final class BottomCloseClickListener implements View.OnClickListener {
    private final WebDialogFragment fragment;

    BottomCloseClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onCloseAndReport(v);
    }
}
