package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Opening the contacts friends page: the app graph gives the screen its list, view model and
 * contacts uploader, and the list shows the server's friends as follow rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class ContactsFriendActivityTest {
    // In the API server stand-in, contacts friends follow an upload of the phone's contacts, which has none here.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/user/relation/contact_friends/")
            ? "{'status_code':0,'data':{'unfollowed_friends':[{'id':42,'nickname':'ann'}]}}" : null);

    @Test
    public void pageShowsTheContactsFriendsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsFriendActivity.class)
                .putExtra("friend_type", 1).putExtra("friend_count", 1);

        ContactsFriendActivity activity = Robolectric.buildActivity(ContactsFriendActivity.class, intent).setup().get();

        assertSame(activity.adapter, activity.recyclerView.getAdapter());
        assertSame(activity.viewModel, activity.adapter.getViewModel());
        TestServer.waitFor(() -> userRow(activity.recyclerView) != null);
        View row = userRow(activity.recyclerView);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The contacts list marks its friends with the contact icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll).getVisibility());
    }

    private static View userRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.lk);
            if (name != null && "ann".contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
