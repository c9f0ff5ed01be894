package com.ss.android.ugc.live.qrcode;

import io.reactivex.functions.Action;

/**
 * The save action of the share dialog stores the QR code picture.
 */
final class SaveShareListener implements Action {
    private final MyQrcodeActivity activity;

    SaveShareListener(MyQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.saveQrcodeToLocal();
    }
}
