package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Binding an account to find friends when that account is bound to another user: the screen
 * tells that the bind failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FindFriendBindFailTest {
    /** The screen's own requests go to a local port where nothing answers. */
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
    public void aRepeatBindShowsThatTheAccountIsBoundElsewhere() {
        FindFriendActivity activity = Robolectric.buildActivity(FindFriendActivity.class).setup().get();

        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("repeat_bind_error", true));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.contacts_bind_fail), shadowOf(dialog).getMessage().toString());
    }
}
