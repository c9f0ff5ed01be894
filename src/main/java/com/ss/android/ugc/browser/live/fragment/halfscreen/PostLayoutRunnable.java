package com.ss.android.ugc.browser.live.fragment.halfscreen;

/**
 * Posted once the dialog's view is laid out: the page corners can only be rounded then.
 */
final class PostLayoutRunnable implements Runnable {
    private final WebDialogFragment fragment;

    PostLayoutRunnable(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.applyCornerRadius();
    }
}
