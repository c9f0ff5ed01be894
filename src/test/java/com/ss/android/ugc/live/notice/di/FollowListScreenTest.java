package com.ss.android.ugc.live.notice.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.notice.ui.FollowListFragment;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;

/**
 * The followers screen opens with the user's list under its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowListScreenTest {
    /** The list's own requests go to a local port where nothing answers. */
    @Before
    public void noServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    @After
    public void reset() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
    }

    @Test
    public void opensWithTheFollowersListOfTheUser() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "followers");
        params.put("userId", "42");
        FollowListActivity.startFollowListActivity(RuntimeEnvironment.getApplication(), params, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(String.valueOf(list), list instanceof FollowListFragment);
        assertNotNull(list.getView());
    }
}
