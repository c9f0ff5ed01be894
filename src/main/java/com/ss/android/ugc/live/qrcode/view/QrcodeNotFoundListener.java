package com.ss.android.ugc.live.qrcode.view;

/**
 * The screen a scanned QR code is handed back to.
 */
public interface QrcodeNotFoundListener {
    /**
     * The scan found no code.
     */
    void qrcodeNotFound();

    /**
     * The code holds a link or schema the app opens.
     */
    void jumpByUrlOrScheme(String urlOrScheme);

    /**
     * The code holds something the app does not open.
     */
    void notValidQrcode(boolean isValid);

    /**
     * Every code read, before it is handled.
     */
    void onScanReuslt(String scanResult);
}
