/*
 * Builds the carousel in a plain Activity with two image URLs and stops its autoplay. Sends a down
 * and an up at the same point and expects the click listener to get 1 for the first banner.
 */
package com.android.ttcjpaysdk.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tap on a banner reports its 1-based place, whether or not the carousel plays by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class TTCJPayNewAdBannerCarouselViewTest {

    @Test
    public void tapOnAStoppedCarouselReportsTheBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTCJPayNewAdBannerCarouselView carousel = new TTCJPayNewAdBannerCarouselView(activity);
        activity.setContentView(carousel);
        carousel.setNetImage(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"));
        List<Integer> clicks = new ArrayList<>();
        carousel.setOnItemClickListener(clicks::add);
        // Stopping first makes the tap land on a carousel that is not moving by itself.
        carousel.stop();

        long now = SystemClock.uptimeMillis();
        // Down and up share the point (10, 10) and come 50 ms apart, so the pair is a tap and not
        // a drag.
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        assertEquals(Arrays.asList(1), clicks);
    }
}
