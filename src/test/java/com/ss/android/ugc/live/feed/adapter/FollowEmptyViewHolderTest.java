package com.ss.android.ugc.live.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An empty follow feed offers one way on: its button opens friend discovery, telling it the
 * user came from the empty moment feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowEmptyViewHolderTest {
    @Test
    public void recommendButtonOpensFriendDiscovery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout row = new FrameLayout(app);
        Button recommend = new Button(app);
        recommend.setId(R.id.a8o);
        row.addView(recommend);
        new FollowEmptyViewHolder(row);

        recommend.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", intent.getComponent().getClassName());
        assertEquals("moment_empty", intent.getStringExtra("enter_from"));
        assertEquals("false", intent.getStringExtra("is_find_friend"));
    }
}
