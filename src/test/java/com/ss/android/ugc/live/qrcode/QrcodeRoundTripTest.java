package com.ss.android.ugc.live.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.ss.android.ugc.live.qrcode.decoder.QrcodeDecoder;
import com.ss.android.ugc.live.qrcode.util.QrCodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The "my QR code" picture holds the link it was drawn from, and the gallery scan reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrcodeRoundTripTest {
    @Test
    public void drawnCodeIsReadBack() throws Exception {
        Bitmap bitmap = QrCodeEncoder.encodeAsBitmap("https://www.example.com/user/1234", 300);

        assertEquals("https://www.example.com/user/1234", new QrcodeDecoder().decodeQrcode(bitmap));
    }

    @Test
    public void pictureWithoutCodeReadsAsNothing() {
        Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);

        assertNull(new QrcodeDecoder().decodeQrcode(blank));
    }
}
