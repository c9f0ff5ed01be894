package com.ss.android.ugc.live.qrcode.view;

import com.ss.android.ugc.live.qrcode.api.QrCodeUrlModel;

/**
 * The screen QrCodePresenter reports the QR code link to.
 */
public interface QrCodeView {
    void onGetQrcodeUrlSuccess(QrCodeUrlModel result);

    void onGetQrcodeUrlFailed(Exception e);
}
