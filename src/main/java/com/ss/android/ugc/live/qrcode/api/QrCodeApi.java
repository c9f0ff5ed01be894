package com.ss.android.ugc.live.qrcode.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Asks the server for the link of the current user's QR code.
 */
public interface QrCodeApi {
    @GET("/hotsoon/user/qrcode/")
    Observable<Response<QrCodeUrlModel>> getQrcodeUrl();
}
