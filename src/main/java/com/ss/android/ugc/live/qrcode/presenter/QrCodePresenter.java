/*
 * getQrcodeUrl builds the QR code api from the app-wide Retrofit in Graph, runs the request on the
 * io scheduler and delivers the outcome on the main thread, so both view callbacks may touch the
 * UI. An empty answer and a failed request both end in onGetQrcodeUrlFailed.
 */
package com.ss.android.ugc.live.qrcode.presenter;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.qrcode.api.QrCodeApi;
import com.ss.android.ugc.live.qrcode.view.QrCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the current user's QR code link and hands it to the view on the main thread.
 */
public class QrCodePresenter {
    private final QrCodeView view;

    public QrCodePresenter(QrCodeView view) {
        this.view = view;
    }

    public void getQrcodeUrl() {
        Graph.depends().retrofit().create(QrCodeApi.class).getQrcodeUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response without data counts as a failure, so onGetQrcodeUrlSuccess is
                    // never handed null.
                    if (response == null || response.data == null) {
                        view.onGetQrcodeUrlFailed(new IllegalStateException("no qrcode url"));
                    } else {
                        view.onGetQrcodeUrlSuccess(response.data);
                    }
                }, throwable -> view.onGetQrcodeUrlFailed(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable)));
    }
}
