/*
 * Opens the common-follow page for user 42 while signed in as user 7 and checks that a shared
 * following appears as a row. Users 1 (Ann) and 2 (Bob) are followed both by 7 and by 42. The
 * intent comes from the activity's own startActivity helper, so its extras are the real ones.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening the common-follow page of a user shows the followings both share as rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class CommonFollowActivityTest {
    /**
     * Follows are pairs of follower and followee ids. 7 follows 1 and 2, and both of them follow
     * 42.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':42},{'id':1,'nickname':'Ann'},"
            + "{'id':2,'nickname':'Bob'}],'follows':[[7,1],[7,2],[1,42],[2,42]]}");

    @Test
    public void commonFollowingsShowAsRows() throws Exception {
        TestServer.logIn("1", "p");
        Application app = RuntimeEnvironment.getApplication();
        // Only records the started intent in the shadow application, which the next line reads
        // back to build the activity.
        CommonFollowActivity.startActivity(app, 42L, "other_profile", "profile");

        CommonFollowActivity activity = Robolectric.buildActivity(CommonFollowActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for at least two children, because the assertion reads the second one.
        TestServer.waitFor(() -> activity.recyclerView.getChildCount() > 1);

        assertEquals("Bob", ((TextView) activity.recyclerView.getChildAt(1).findViewById(R.id.nx)).getText().toString());
    }
}
