package com.ss.android.ad.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ad.splash.core.BDASplashImageView;
import com.ss.android.ad.splash.core.model.SplashAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The splash ad at launch reports a tap on a type 4 ad with the tapped cell.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdNativeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SplashAdManager manager = SplashAdFactory.getSplashAdManager(activity);
    private final List<SplashAdInfo> clicks = new ArrayList<>();

    @After
    public void tearDown() {
        manager.setSplashAds(null);
    }

    private SplashAdNative nativeAd() {
        SplashAdNative splash = manager.getSplashAdNative();
        splash.setActionListener(new SplashAdActionListener() {
            @Override
            public void onSplashViewPreDraw(long duration, String packageName) {
            }

            @Override
            public void onSplashAdClick(View view, SplashAdInfo splashAd) {
                clicks.add(splashAd);
            }

            @Override
            public void onSplashAdEnd(View view) {
            }
        });
        return splash;
    }

    private SplashAd ad(int type) throws Exception {
        File image = File.createTempFile("splash", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashAd ad = new SplashAd(9L, type, image.getPath());
        ad.addUrlEntity(new SplashAdUrlEntity("snssdk1112://item?id=1", 1));
        return ad;
    }

    @Test
    public void typeFourReportsTheTappedCell() throws Exception {
        manager.setSplashAds(Collections.singletonList(ad(4)));
        ViewGroup view = nativeAd().getSplashAdView(activity);
        activity.setContentView(view);
        BDASplashImageView image = (BDASplashImageView) view.getChildAt(0);
        image.layout(0, 0, 600, 900);

        long now = SystemClock.uptimeMillis();
        image.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500f, 100f, 0));
        image.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500f, 100f, 0));

        assertEquals(1, clicks.size());
        assertEquals(2, clicks.get(0).getClickArea());
    }
}
