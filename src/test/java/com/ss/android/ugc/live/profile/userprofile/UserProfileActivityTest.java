package com.ss.android.ugc.live.profile.userprofile;

import android.app.Application;
import android.content.Intent;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, opened the way the feed and comments open it, hosts the profile page with its blocks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileActivityTest {

    @Test
    public void profileOpensForTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(42L, started.getLongExtra("user_id", 0));

        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof UserProfileFragment);
    }
}
