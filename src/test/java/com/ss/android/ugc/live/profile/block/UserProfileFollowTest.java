package com.ss.android.ugc.live.profile.block;

import android.app.Application;
import android.view.View;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user follows another user from the follow button of that user's profile: the server
 * keeps the follow and both the header's and the top bar's follow buttons change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileFollowTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':42,'nickname':'ann'}]}");

    @Test
    public void followFromTheProfileHeader() throws Exception {
        TestServer.logIn("1", "p");
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView follow = activity.findViewById(R.id.afy);
        View topBarFollow = activity.findViewById(R.id.ah9);
        TestServer.waitFor(() -> app.getString(R.string.jc).contentEquals(follow.getText()));
        assertEquals(View.VISIBLE, topBarFollow.getVisibility());
        // Until the page scrolls the top bar keeps its follow button in its hidden floating part.
        assertFalse(activity.findViewById(R.id.nx).isShown());

        follow.performClick();

        TestServer.waitFor(() -> app.getString(R.string.f9).contentEquals(follow.getText()));
        TestServer.waitFor(() -> topBarFollow.getVisibility() == View.GONE);
    }
}
