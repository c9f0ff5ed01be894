package com.ss.android.ugc.live.qrcode;

import com.ss.android.ugc.core.model.share.IShareItem;

import io.reactivex.functions.Consumer;

/**
 * A platform picked in the share dialog shares the QR code picture there.
 */
final class ShareDialogListener implements Consumer<IShareItem> {
    private final MyQrcodeActivity activity;

    ShareDialogListener(MyQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(IShareItem item) throws Exception {
        this.activity.shareItem(item);
    }
}
