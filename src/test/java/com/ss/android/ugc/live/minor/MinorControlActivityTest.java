/*
 * Exercises the minor-mode screens with the app's own application class. The control screen,
 * opened by its route, must start the password screen with pwd_action 2 once the confirm dialog's
 * positive button is clicked. Opened with to_close and nobody signed in, it must start that screen
 * with pwd_action 1. On the password screen, a full entry under action 2 starts another password
 * screen that carries the digits as pre_password. Under action 3, with signed-out control turned
 * on in the settings, a matching entry finishes the screen. The settings are reset after every
 * test.
 */
package com.ss.android.ugc.live.minor;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The minor-mode route opens its screen, which shows the mode off and, once turning it on is
 * confirmed, asks for a new password; on the password screen a first full entry asks for it again.
 * Closing with no one signed in asks for the password, and a signed-out password change closes
 * its screen once the new password is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MinorControlActivityTest {

    @Test
    public void routeOpensTheScreenAndTurningOnAsksForAPassword() {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//set_minor_control").open();
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        MinorControlActivity activity = Robolectric.buildActivity(MinorControlActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.a7w), activity.openTeenModeTv.getText().toString());

        activity.openTeenModeLayout.performClick();
        // Runs the pending transactions so the confirm dialog fragment can be found by its tag
        // right after the click.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MinorControlConfrimDialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button's click run before the started intent is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent password = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MinorControlPasswordActivity.class.getName(), password.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing action fails instead of matching.
        assertEquals(2, password.getIntExtra("pwd_action", 0));
    }

    @Test
    public void firstEntryOfANewPasswordAsksForItAgain() {
        User user = new User();
        user.setId(42L);
        // The user is signed in before the screen is built, so the entry happens while signed in.
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinorControlPasswordActivity.class).putExtra("pwd_action", 2);
        MinorControlPasswordActivity activity = Robolectric.buildActivity(MinorControlPasswordActivity.class, intent).setup().get();

        // Setting four digits as text is the whole entry; no key presses are simulated.
        activity.passwordInputView.setText("1234");

        Intent again = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("1234", again.getStringExtra("pre_password"));
        assertEquals(2, again.getIntExtra("pwd_action", 0));
        // The first entry screen finishes itself once it has handed the digits to the next one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingWithNoOneSignedInAsksForThePassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinorControlActivity.class).putExtra("to_close", 1);
        MinorControlActivity activity = Robolectric.buildActivity(MinorControlActivity.class, intent).setup().get();

        Intent password = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MinorControlPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(1, password.getIntExtra("pwd_action", 0));
    }

    @Test
    public void aSignedOutPasswordChangeClosesTheScreenOnceConfirmed() throws Exception {
        // The setting is an object nested under a key of the same name.
        SettingUtil.updateSettings(new JSONObject().put("minor_unlogin_control", new JSONObject().put("minor_unlogin_control", 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinorControlPasswordActivity.class)
                .putExtra("pwd_action", 3).putExtra("pre_password", "1234");
        MinorControlPasswordActivity activity = Robolectric.buildActivity(MinorControlPasswordActivity.class, intent).setup().get();

        // The entry equals pre_password, so it confirms the new password.
        activity.passwordInputView.setText("1234");

        assertTrue(activity.isFinishing());
    }

    @After
    public void tearDown() {
        // Resets the settings to empty, so the minor_unlogin_control set by one test does not
        // reach the next.
        SettingUtil.updateSettings(new JSONObject());
    }
}
