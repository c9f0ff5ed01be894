package com.ss.android.ugc.live.notice.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Opening someone's followers list: the list screen gets the user and key, and the page it logs
 * under tells one's own fans from another user's.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {
    @Test
    public void followersOfAnotherUserAreLoggedAsOtherFans() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "followers");
        params.put("userId", "42");

        FollowListActivity.startFollowListActivity(app, params, false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("userId"));
        assertEquals("", started.getStringExtra("title"));
        assertEquals("other_fans", started.getStringExtra("event_page"));
    }
}
