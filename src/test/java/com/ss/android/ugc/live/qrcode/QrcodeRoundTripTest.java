/*
 * Logs in as user 1, opens the scanner through the link that SchemaActivity handles, and from the
 * scanner opens the user's own code screen. It then saves the code picture as a PNG in the cache
 * directory and hands that file back to the scanner as a gallery pick. Each activity is built from
 * the intent the one before it started, so the steps must run in this order. The scan must end
 * with RESULT_OK and user 1's profile link.
 */
package com.ss.android.ugc.live.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The QR scanner opens by its link (`//qrcode_scan`); its "my QR code" button shows the signed-in
 * user's code, and that picture picked from the gallery ends the scan with the link it holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestLiteApplication.class)
public class QrcodeRoundTripTest {
    /**
     * A fresh server for each test, holding the one user whose mobile and password the login below
     * uses.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann','mobile':'13800000001','password':'secret'}]}");

    @Test
    public void myCodeScansBackFromTheGallery() throws Exception {
        // The expected scan result names user id 1, so the code shown must belong to this
        // signed-in user.
        TestServer.logIn("13800000001", "secret");
        // setClass sends the view intent straight to SchemaActivity, as the system would once it
        // resolves the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://qrcode_scan"))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity schema = Robolectric.buildActivity(SchemaActivity.class, link).setup().get();
        // Building the scanner from the intent SchemaActivity started keeps whatever that intent
        // carries.
        MyCaptureActivity scanner = Robolectric.buildActivity(MyCaptureActivity.class, shadowOf(schema).getNextStartedActivity()).setup().get();

        scanner.findViewById(R.id.i4).performClick();
        MyQrcodeActivity mine = Robolectric.buildActivity(MyQrcodeActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        ImageView code = mine.findViewById(R.id.ip);
        // The code picture arrives later, so the bitmap is read only once the drawable is a
        // BitmapDrawable.
        TestServer.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        // PNG is lossless and ignores the quality argument, so the saved file keeps the code's
        // pixels.
        try (OutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Granted before the gallery tap, because the next started activity must be the pick
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        scanner.findViewById(R.id.i6).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the scanner the saved file's URI as the result of the pick.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Decoding finishes later, so the test waits until the scanner finishes before reading its
        // result.
        TestServer.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("sslocal://profile?id=1", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
