package com.ss.android.ugc.browser.live.fragment.ad;

/**
 * Posted once the ad form dialog is laid out: its size, corners and gravity are applied then.
 */
final class DialogLayoutRunnable implements Runnable {
    private final AdWebDialogFragment fragment;

    DialogLayoutRunnable(AdWebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.applyDialogStyle();
    }
}
