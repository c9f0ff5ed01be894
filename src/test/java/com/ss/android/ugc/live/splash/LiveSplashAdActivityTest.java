package com.ss.android.ugc.live.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.di.DaggerAppComponent;
import com.ss.android.ugc.live.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Back in the foreground after the server's hot splash interval (a second here) away, the app starts
 * the splash screen over the main screen; with no ad to show it ends at once, and the splash
 * controller hears it start and end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveSplashAdActivityTest {
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'hot_splash_interval_seconds':1}}");

    @After
    public void tearDown() {
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void backAfterTheIntervalTheSplashShowsAndEndsWithNoAd() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> SplashCheckManager.HOT_SPLASH_INTERVAL_SECONDS.getValue() == 1);
        List<Boolean> showing = new ArrayList<>();
        Graph.binding(DaggerAppComponent.class).splashAdController().splashShowing().subscribe(showing::add);

        main.pause().stop();
        Thread.sleep(1100);
        main.restart().resume();

        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LiveSplashAdActivity.class.getName(), splash.getComponent().getClassName());
        LiveSplashAdActivity activity = Robolectric.buildActivity(LiveSplashAdActivity.class, splash).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList(false, true, false), showing);
    }
}
