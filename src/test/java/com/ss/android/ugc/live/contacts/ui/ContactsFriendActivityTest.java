package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening the contacts friends page: the app graph gives the screen its list, view model and
 * contacts uploader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class ContactsFriendActivityTest {
    @Test
    public void pageShowsTheContactsFriendsList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsFriendActivity.class).putExtra("friend_type", 1);

        ContactsFriendActivity activity = Robolectric.buildActivity(ContactsFriendActivity.class, intent).setup().get();

        assertSame(activity.adapter, activity.recyclerView.getAdapter());
        assertSame(activity.viewModel, activity.adapter.getViewModel());
    }
}
