/*
 * Forwards a click on the retry label to its WebDialogFragment's onRetryClick; it keeps no state
 * but the fragment it was built with.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

/**
 * The retry label loads the page again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final WebDialogFragment fragment;

    RetryClickListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onRetryClick(v);
    }
}
