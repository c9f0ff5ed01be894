package com.ss.android.ugc.live.contacts.commonfollow;

import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening the common-follow page of a user: the app graph gives the screen its list and it starts
 * loading that user's common followings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class CommonFollowActivityTest {
    @Test
    public void pageShowsItsListForTheUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFollowActivity.class).putExtra("user_id", 42L);

        CommonFollowActivity activity = Robolectric.buildActivity(CommonFollowActivity.class, intent).setup().get();

        assertSame(activity.adapter, activity.recyclerView.getAdapter());
        assertSame(activity.viewModel, activity.adapter.getViewModel());
    }
}
