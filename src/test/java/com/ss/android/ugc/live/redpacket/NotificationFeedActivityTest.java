package com.ss.android.ugc.live.redpacket;

import android.app.Application;
import android.content.Intent;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.notice.ui.NotificationFeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification route opens the notification screen, which hosts the notification feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NotificationFeedActivityTest {

    @Test
    public void notificationRouteOpensTheFeed() {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationFeedActivity.class.getName(), started.getComponent().getClassName());

        NotificationFeedActivity activity = Robolectric.buildActivity(NotificationFeedActivity.class, started).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof NotificationFeedFragment);
    }
}
