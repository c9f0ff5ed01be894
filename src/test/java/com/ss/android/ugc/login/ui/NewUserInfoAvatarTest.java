package com.ss.android.ugc.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A new user's info page in the app's login: tapping the avatar picks an image through the app's
 * avatar upload service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NewUserInfoAvatarTest {

    @Test
    public void aNewUsersInfoPagePicksAnAvatar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Graph.combinationGraph().provideILogin().login(activity, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        dialog.showEditUserInfo();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Fragment page = dialog.getChildFragmentManager().findFragmentById(R.id.h_);

        page.getView().findViewById(R.id.wj).performClick();

        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Done with neither an avatar nor a name leaves the login, as a user would.
        page.getView().findViewById(R.id.wm).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }
}
