package com.ss.android.ugc.live.minor;

import android.app.Application;
import android.content.Intent;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The minor-mode route opens its screen with the app graph's user center and minor-mode service; on the
 * password screen a first full entry of a new password asks for it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MinorControlActivityTest {

    @Test
    public void routeOpensTheScreenWithItsServices() {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//set_minor_control").open();
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MinorControlActivity.class.getName(), started.getComponent().getClassName());

        MinorControlActivity activity = Robolectric.buildActivity(MinorControlActivity.class, started).setup().get();
        assertNotNull(activity.userCenter);
        assertNotNull(activity.minorControlService);
        assertNotNull(activity.viewModel);
    }

    @Test
    public void firstEntryOfANewPasswordAsksForItAgain() {
        User user = new User();
        user.setId(42L);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinorControlPasswordActivity.class).putExtra("pwd_action", 2);
        MinorControlPasswordActivity activity = Robolectric.buildActivity(MinorControlPasswordActivity.class, intent).setup().get();

        activity.passwordInputView.setText("1234");

        Intent again = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("1234", again.getStringExtra("pre_password"));
        assertEquals(2, again.getIntExtra("pwd_action", 0));
        assertTrue(activity.isFinishing());
    }
}
