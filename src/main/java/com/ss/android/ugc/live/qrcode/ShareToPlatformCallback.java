package com.ss.android.ugc.live.qrcode;

import com.ss.android.ugc.core.model.share.IShareItem;

import io.reactivex.functions.Consumer;

/**
 * Once the picture is written, shares the file at that path to the chosen platform.
 */
final class ShareToPlatformCallback implements Consumer<String> {
    private final MyQrcodeActivity activity;
    private final IShareItem item;

    ShareToPlatformCallback(MyQrcodeActivity activity, IShareItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void accept(String path) throws Exception {
        this.activity.shareImageAndText2(this.item, path);
    }
}
