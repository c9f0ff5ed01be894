package com.ss.android.ugc.share.image;

import io.reactivex.functions.Action;

/**
 * The picture was handed to the platform's app: the share counts as done unless the user is back
 * within five seconds.
 */
final class ShareCallback implements Action {
    private final ShareImgDialog dialog;

    ShareCallback(ShareImgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() throws Exception {
        this.dialog.startSuccessTimeout();
    }
}
