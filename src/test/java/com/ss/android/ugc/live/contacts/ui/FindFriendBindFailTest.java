package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The find-friends page opened from the empty follow feed (its interest page): the card's rows show
 * an icon and name their friend sources before their info comes, and ask access to each once it has come; with the
 * contacts allowed, the contacts row opens the contacts friends, telling which and how many. Binding
 * an account to find friends when that account is bound to another user: the screen tells that the
 * bind failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FindFriendBindFailTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'mobile':'1','password':'p'}]}");

    @Test
    public void theCardsRowsNameTheirSourcesAndTheContactsRowOpensTheContactsFriends() throws Exception {
        TestServer.logIn("1", "p");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildRoute(from, "//find_friend?source=moment&enter_from=moment_empty&is_find_friend=false").open();
        FindFriendActivity activity = Robolectric.buildActivity(FindFriendActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Phone contacts", ((TextView) activity.findViewById(R.id.vj)).getText().toString());
        assertEquals("Weibo friends", ((TextView) activity.findViewById(R.id.vo)).getText().toString());
        assertEquals("Facebook friends", ((TextView) activity.findViewById(R.id.ve)).getText().toString());
        // Each row's source icon shows.
        for (int icon : new int[]{R.id.vh, R.id.vm, R.id.vc}) {
            assertNotNull(((ImageView) activity.findViewById(icon)).getDrawable());
        }

        // Back from a bind, the page asks for the card's info.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> TestServer.texts(activity.findViewById(R.id.vj)).contains("Phone contacts: allow access"));
        assertEquals("Weibo friends: allow access", ((TextView) activity.findViewById(R.id.vo)).getText().toString());
        assertEquals("Facebook friends: allow access", ((TextView) activity.findViewById(R.id.ve)).getText().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.vg).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsFriendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("friend_type", -1));
        assertEquals(0, started.getIntExtra("friend_count", -1));
        assertEquals("moment", started.getStringExtra("source"));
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
