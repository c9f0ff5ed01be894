package com.ss.android.ugc.live.notice.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A profile's follower count opens the followers screen, which shows the user's followers as rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowListScreenTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42},{'id':1,'nickname':'Ann'},{'id':2,'nickname':'Bob'}],"
            + "'follows':[[1,42,2],[2,42,1]]}");

    @Test
    public void theFollowerCountOpensTheFollowersAsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView followers = profile.findViewById(R.id.agt);
        TestServer.waitFor(() -> "2".contentEquals(followers.getText()));
        followers.performClick();

        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.a27);
        TestServer.waitFor(() -> list.getChildCount() > 1);

        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.nx)).getText().toString());
    }
}
