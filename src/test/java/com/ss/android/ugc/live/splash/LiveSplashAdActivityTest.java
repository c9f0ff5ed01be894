package com.ss.android.ugc.live.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The splash ad shown when the app comes back to the foreground: its screen tells the app's splash
 * controller that a splash is showing, and that it ended when the ad's time is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveSplashAdActivityTest {

    @After
    public void tearDown() {
        SplashAdProvider.getSplashAdManager(RuntimeEnvironment.getApplication()).setSplashAds(null);
    }

    @Test
    public void splashShowsUntilTheAdEnds() throws Exception {
        File image = File.createTempFile("splash", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashAd ad = new SplashAd(9L, 0, image.getPath());
        ad.setDisplayTimeMs(1000L);
        SplashAdProvider.getSplashAdManager(RuntimeEnvironment.getApplication()).setSplashAds(Collections.singletonList(ad));
        SplashAdController controller = Graph.binding(DaggerAppComponent.class).splashAdController();

        LiveSplashAdActivity activity = Robolectric.buildActivity(LiveSplashAdActivity.class).setup().get();
        assertTrue(controller.isSplashShowing());
        assertFalse(activity.isFinishing());

        // The ad's view counts its time from when the window shows it, a frame after the start.
        ShadowLooper.idleMainLooper(900L, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(200L, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertFalse(controller.isSplashShowing());
    }
}
