package com.ss.android.ugc.live.qrcode.api;

import com.google.gson.annotations.SerializedName;

/**
 * The link the current user's QR code holds.
 */
public class QrCodeUrlModel {
    @SerializedName("qrcode_url")
    String qrcodeUrl;

    public String getQrcodeUrl() {
        return this.qrcodeUrl;
    }
}
