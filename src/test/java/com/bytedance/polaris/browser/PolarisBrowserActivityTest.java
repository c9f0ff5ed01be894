/*
 * Logs a user in through the app graph's user center, builds the personal screen with Robolectric
 * and clicks one of its views. It then reads the intent that click started from the application's
 * shadow. That intent must target PolarisBrowserActivity, with a data string containing the
 * luckycat page path. The same intent then builds the browser, whose fragment in the container
 * must expose an SSWebView.
 */
package com.bytedance.polaris.browser;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.polaris.widget.webview.SSWebView;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.polaris.web.PolarisBrowserFragment;
import com.ss.android.ugc.live.redpacket.PersonalActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal page's earn-money entry opens the tasks page in the Polaris browser, in Polaris' own web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisBrowserActivityTest {

    @Test
    public void earnMoneyEntryOpensTheTasksPage() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(42L);
        // Announced before the activity is built, so the screen's setup runs with user 42 already
        // logged in.
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();

        personal.findViewById(R.id.m9).performClick();
        // ButterKnife's click debouncer re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the oldest recorded start, so this is the first activity the
        // click launched; it is null if nothing started, and the next line would then throw.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PolarisBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The data string doubles as the assertion message, so a failure prints the actual URL.
        assertTrue(started.getDataString(), started.getDataString().contains("/luckycat/hotsoon/page/"));

        // The intent the click produced is fed to the browser unchanged, so its data URL and
        // extras drive this setup.
        PolarisBrowserActivity browser = Robolectric.buildActivity(PolarisBrowserActivity.class, started).setup().get();
        PolarisBrowserFragment page = (PolarisBrowserFragment) browser.getSupportFragmentManager().findFragmentById(R.id.polaris_browser_container);
        assertTrue(page.getWebView() instanceof SSWebView);
    }
}
