/*
 * The static encodeAsBitmap encodes a text into a zxing QR bit matrix and then renders that matrix
 * into a bitmap; the private constructor leaves that method as the only way in.
 */
package com.ss.android.ugc.live.qrcode.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a square QR code picture.
 */
public class QrCodeEncoder {
    private QrCodeEncoder() {
    }

    public static Bitmap encodeAsBitmap(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and margin 0 drops the quiet-zone border, so the
        // code itself takes up the size by size square.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return new BarcodeEncoder().createBitmap(matrix);
    }
}
