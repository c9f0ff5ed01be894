/*
 * Covers the bar that the notification feed shows when system notifications are off and the server
 * settings carry notice_float_bar. The class rule seeds those settings before the application
 * fetches them. The test then turns notifications off through the Robolectric shadow, waits for
 * the setting to arrive and opens the feed through the router. Finally it checks the bar's tip
 * text, its settings icon and its dismiss button, in that order.
 */
package com.ss.android.ugc.live.notice.ui;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.redpacket.NotificationFeedActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With notifications off and the server's settings asking for it, the notice list shows a bar with
 * the server's tips: its icon opens the app's settings, its button dismisses the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NoticePushBarTest {
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'notice_float_bar':{'open_tips':'Turn on notifications','total_times':3}}}");

    @Test
    public void theBarsIconOpensTheAppsSettingsAndItsButtonDismissesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This must run before the feed is built, because the bar is shown only while
        // notifications are off.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Settings arrive asynchronously after start-up; opening the feed before they land could
        // leave the bar out.
        TestServer.waitFor(() -> SettingKeys2.NOTICE_FLOAT_BAR.getValue() != null);
        Router.buildRoute(app, "//notification").open();
        NotificationFeedActivity notices = Robolectric.buildActivity(NotificationFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View bar = notices.findViewById(R.id.a29);
        assertEquals("Turn on notifications", ((TextView) bar.findViewById(R.id.a5l)).getText().toString());

        View icon = bar.findViewById(R.id.a5n);
        assertEquals(app.getString(R.string.notice_open_settings), icon.getContentDescription());
        icon.performClick();
        // Robolectric records the settings intent instead of opening it; only its action is
        // checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        TextView button = bar.findViewById(R.id.a5m);
        // "Not now" is not among the seeded settings, which carry only open_tips and total_times,
        // so this text comes from the app itself.
        assertEquals("Not now", button.getText().toString());
        button.performClick();
        // The check is for GONE, not INVISIBLE, so the dismissed bar no longer takes space.
        assertEquals(View.GONE, bar.getVisibility());
    }
}
