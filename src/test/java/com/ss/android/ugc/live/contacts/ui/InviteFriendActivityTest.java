package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.contacts.AddressBook;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The invite friends screen, opened by its link, lists the people in the phone's address book to
 * pick from; Invite hands the picked ones' numbers to the SMS app with the invite text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class, qualifiers = "h640dp")
public class InviteFriendActivityTest {
    @Test
    public void invitesThePickedContacts() throws Exception {
        AddressBook.install("Ann Lee", "13800138000", "Bo Chen", "13900139000", "Cy Wu", "13700137000");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://invite/friend"))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity schema = Robolectric.buildActivity(SchemaActivity.class, link).setup().get();
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(schema).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.g7);
        TestServer.waitFor(() -> list.getChildCount() == 3);
        assertTrue(TestServer.texts(list).toString(), TestServer.texts(list).containsAll(Arrays.asList("Ann Lee", "13800138000")));

        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.h7).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800138000;13700137000", sms.getDataString());
        // Only an international build keeps an invite text from the server: this one sends none.
        assertEquals("", sms.getStringExtra("sms_body"));
    }
}
