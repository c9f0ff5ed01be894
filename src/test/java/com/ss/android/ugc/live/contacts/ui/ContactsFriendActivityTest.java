/*
 * Checks that the contacts friends screen matches the phone's contacts to a registered user and
 * shows that user as a row. The test grants contact access and installs an address book with one
 * contact before the activity starts, because the screen reads both as it is created. The
 * assertions check that the matching user's row is visible and carries the contact marker.
 */
package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.contacts.AddressBook;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening the contacts friends page: the screen uploads the phone's contacts, then the list shows
 * the users among them as follow rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class ContactsFriendActivityTest {
    /**
     * User 42's mobile has no spaces, while the installed contact's number does, so the row
     * appearing shows the two are matched despite that formatting.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'mobile':'1','password':'p'},{'id':42,'nickname':'ann','mobile':'13800000042'}]}");

    @Test
    public void pageShowsTheFriendsAmongThePhonesContacts() throws Exception {
        TestServer.logIn("1", "p");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, because the screen checks the permission as it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddressBook.install("Ann", "138 0000 0042");
        // friend_type 1 selects the contacts list, the same value the find-friends screen's
        // contacts row sends.
        Intent intent = new Intent(app, ContactsFriendActivity.class).putExtra("friend_type", 1);

        ContactsFriendActivity activity = Robolectric.buildActivity(ContactsFriendActivity.class, intent).setup().get();

        TestServer.waitFor(() -> userRow(activity.recyclerView) != null);
        View row = userRow(activity.recyclerView);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The contacts list marks its friends with the contact icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll).getVisibility());
    }

    private static View userRow(RecyclerView list) {
        // Measures and lays out the list on each call. A RecyclerView attaches child rows only
        // during layout, so without this the child count would stay zero. 480 by 800 pixels is
        // enough room for the row to be placed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.lk);
            // Matches the nickname the server stores ("ann"), not the contact's name ("Ann"), so
            // the row found is the server user's row.
            if (name != null && "ann".contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // Returns null until the row exists, which is what the wait polls on.
        return null;
    }
}
