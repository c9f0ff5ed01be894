package com.ss.android.ugc.live.manager.ui;

import android.widget.CheckedTextView;

import com.bytedance.ttnet.client.NetworkClient;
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

import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The push settings of a signed-in user: a toggle's new state is saved on the server and in the signed-in user; a
 * save that fails (the network drops) turns the toggle back and says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PushManageActivityTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'}]}");
    private PushManageActivity activity;

    @Before
    public void openSignedIn() {
        TestServer.logIn("1", "p");
        activity = Robolectric.buildActivity(PushManageActivity.class).setup().get();
    }

    @Test
    public void aToggleIsSavedOnTheServerAndInTheSignedInUser() throws Exception {
        CheckedTextView follow = activity.findViewById(R.id.jh);
        assertFalse(follow.isChecked());

        follow.performClick();

        UserApi users = Graph.depends().retrofit().create(UserApi.class);
        TestServer.waitFor(() -> Graph.combinationGraph().provideIUserCenter().currentUser().isEnableFollowPush());
        assertTrue(follow.isChecked());
        assertTrue(users.queryMe().blockingFirst().data.isEnableFollowPush());
    }

    @Test
    public void aFailedSaveTurnsTheToggleBackAndSaysSo() throws Exception {
        // The network drops: the app's requests go to a port where nothing answers.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        CheckedTextView comment = activity.findViewById(R.id.je);
        assertFalse(comment.isChecked());

        comment.performClick();

        TestServer.waitFor(() -> activity.getString(R.string.mz).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isChecked());
    }
}
