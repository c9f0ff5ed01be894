package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

/**
 * The close button of the ad form dialog.
 */
final class CloseClickListener implements View.OnClickListener {
    private final AdWebDialogFragment fragment;

    CloseClickListener(AdWebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onCloseClicked(v);
    }
}
