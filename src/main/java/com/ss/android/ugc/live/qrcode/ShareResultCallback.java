package com.ss.android.ugc.live.qrcode;

import io.reactivex.functions.Action;

/**
 * When the platform share fails, the picture is still saved: tell the user so.
 */
final class ShareResultCallback implements Action {
    private final MyQrcodeActivity activity;

    ShareResultCallback(MyQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.showSaveTip();
    }
}
