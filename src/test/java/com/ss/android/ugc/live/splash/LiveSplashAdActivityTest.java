package com.ss.android.ugc.live.splash;

import android.content.Intent;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The splash ad screen gets its splash controller from the app graph; with no ad to show (no ad
 * server) it ends at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveSplashAdActivityTest {

    @Test
    public void withNoAdTheSplashScreenEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSplashAdActivity.class);

        LiveSplashAdActivity activity = Robolectric.buildActivity(LiveSplashAdActivity.class, intent).setup().get();

        assertNotNull(activity.splashController);
        assertTrue(activity.isFinishing());
    }
}
