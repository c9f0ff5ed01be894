package com.ss.android.ugc.live.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.qrcode.api.QrCodeApi;
import com.ss.android.ugc.live.qrcode.decoder.QrcodeDecoder;
import com.ss.android.ugc.live.qrcode.util.QrCodeEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The "my QR code" picture holds the link it was drawn from, and the gallery scan reads it back;
 * a scanned profile code that the server handed out opens that profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestLiteApplication.class)
public class QrcodeRoundTripTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann','mobile':'13800000001','password':'secret'}]}");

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

    @Test
    public void aScannedProfileCodeOpensTheProfile() throws Exception {
        TestServer.logIn("13800000001", "secret");
        String code = Graph.depends().retrofit().create(QrCodeApi.class).getQrcodeUrl().blockingFirst().data.getQrcodeUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCaptureActivity.enterCaptureActivity(main);
        Intent scan = shadowOf(main).getNextStartedActivity();

        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));

        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();
        TestServer.waitFor(() -> TestServer.texts(profile.getWindow().getDecorView()).contains("Ann"));
    }
}
