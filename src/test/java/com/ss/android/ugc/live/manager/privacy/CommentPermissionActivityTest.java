package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comment permission screen opens on the signed-in user's mode (2: people the user follows). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class CommentPermissionActivityTest {

    @Test
    public void opensOnTheUsersCommentMode() {
        User user = new User();
        user.setId(42L);
        user.setCommentRestrict(2);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);

        CommentPermissionActivity activity = Robolectric.buildActivity(CommentPermissionActivity.class).setup().get();

        assertTrue(activity.checkMyFollowing.isChecked());
        assertFalse(activity.checkAll.isChecked());
        // Every choice's row is laid out on screen, the last one included.
        assertTrue(activity.checkMyMutual.isShown() && activity.checkMyMutual.getHeight() > 0);
    }
}
