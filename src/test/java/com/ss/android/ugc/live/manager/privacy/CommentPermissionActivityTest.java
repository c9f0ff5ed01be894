package com.ss.android.ugc.live.manager.privacy;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.user.center.UserApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment permission screen of a signed-in user: a mode picked (2: people the user follows) is saved on the
 * server, then checked, and the screen opens on it the next time; offline, a pick says so and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class CommentPermissionActivityTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'}]}");
    private CommentPermissionActivity activity;

    @Before
    public void openSignedIn() {
        TestServer.logIn("1", "p");
        activity = Robolectric.buildActivity(CommentPermissionActivity.class).setup().get();
    }

    @Test
    public void aPickedModeIsSavedThenCheckedAndTheScreenOpensOnIt() throws Exception {
        // Every choice's row is laid out on screen, the last one included.
        assertTrue(activity.checkMyMutual.isShown() && activity.checkMyMutual.getHeight() > 0);

        activity.findViewById(R.id.gl).performClick();

        TestServer.waitFor(activity.checkMyFollowing::isChecked);
        assertEquals(2, Graph.depends().retrofit().create(UserApi.class).queryMe().blockingFirst().data.getCommentRestrict());
        CommentPermissionActivity again = Robolectric.buildActivity(CommentPermissionActivity.class).setup().get();
        assertTrue(again.checkMyFollowing.isChecked());
        assertFalse(again.checkAll.isChecked());
    }

    @Test
    public void offlineAPickSaysSoAndChangesNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.gl).performClick();

        assertEquals(activity.getString(R.string.in), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.checkMyFollowing.isChecked());
    }
}
