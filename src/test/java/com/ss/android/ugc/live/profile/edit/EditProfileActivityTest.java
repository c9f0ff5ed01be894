/*
 * Checks that the edit-profile activity, built after a user login has been announced to the user
 * center, has its user manager and anti-spam service injected and fills the nickname field from
 * that user.
 */
package com.ss.android.ugc.live.profile.edit;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The edit-profile screen opened in the app gets its services from the app graph and shows the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class EditProfileActivityTest {

    @Test
    public void opensWithTheSignedInUsersProfile() {
        User user = new User();
        user.setId(7L);
        user.setNickName("alice");
        // The login must be announced before the activity is built, so the nickname field can read
        // alice when the screen is created.
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);

        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        assertNotNull(activity.mUserManager);
        assertNotNull(activity.antiSpam);
        assertEquals("alice", activity.nicknameEt.getText().toString());
    }
}
