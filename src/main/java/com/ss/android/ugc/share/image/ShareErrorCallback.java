package com.ss.android.ugc.share.image;

import io.reactivex.functions.Action;

/**
 * The platform did not take the picture: the attempt is reported as not successful.
 */
final class ShareErrorCallback implements Action {
    private final ShareImgDialog dialog;

    ShareErrorCallback(ShareImgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() throws Exception {
        this.dialog.reportShareAttempt();
    }
}
