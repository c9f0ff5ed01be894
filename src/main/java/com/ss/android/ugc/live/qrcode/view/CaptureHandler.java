package com.ss.android.ugc.live.qrcode.view;

import android.app.Activity;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scan session of the capture screen: zxing's CaptureManager, which also lets the barcode view
 * take the volume keys (torch on and off) before the activity does.
 */
public class CaptureHandler extends CaptureManager {
    private final DecoratedBarcodeView barcodeView;

    public CaptureHandler(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.barcodeView = barcodeView;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.barcodeView.onKeyDown(keyCode, event);
    }
}
