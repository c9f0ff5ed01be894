package com.ss.android.ugc.live.redpacket;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal red packet page of a logged-in user opens with its title bar, and the bar's back button closes it;
 * a logged-out user's page opens with an empty header that fills in on login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PersonalActivityTest {

    @Test
    public void loggedInUserPageOpensAndBackClosesIt() {
        User user = new User();
        user.setId(42L);
        Graph.combinationGraph().provideIUserCenter().setCurrentUser(user);

        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        View back = activity.findViewById(R.id.hx);
        assertNotNull(back);

        back.performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife's click debouncer re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutUserPageOpensAndLoginFillsTheHeader() {

        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.im);
        assertEquals("", name.getText().toString());

        User user = new User();
        user.setId(42L);
        user.setNickName("alice");
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);
        assertEquals("alice", name.getText().toString());
    }
}
