package com.ss.android.ugc.live.profile.userprofile;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On another user's profile, "watch all" in the suggestion bar opens the full list of the suggested users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileWatchAllRecUserTest {

    @Test
    public void watchAllShowsEverySuggestedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        List<RecUser> users = new ArrayList<>();
        users.add(new Gson().fromJson("{\"user\":{\"id\":7,\"nickname\":\"ann\"}}", RecUser.class));
        users.add(new Gson().fromJson("{\"user\":{\"id\":8,\"nickname\":\"bo\"}}", RecUser.class));
        ViewModelProviders.of(page).get(ProfileViewModel.class).postRecUsers(users);
        assertTrue(((TextView) activity.findViewById(R.id.afm)).getText().length() > 0);
        activity.findViewById(R.id.afm).performClick();
        ShadowLooper.idleMainLooper();

        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("DIALOG_BLOCK");
        assertNotNull("the full list opens", dialog);
        RecyclerView list = dialog.getView().findViewById(R.id.h4);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
