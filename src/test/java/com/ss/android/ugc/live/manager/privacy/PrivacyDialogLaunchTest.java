package com.ss.android.ugc.live.manager.privacy;

import android.content.Intent;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * A first launch asks the server for the app's settings; once they come and say so, the privacy-policy
 * dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PrivacyDialogLaunchTest {
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'show_privacy_policy_dialog':1}}");

    @Test
    public void aFirstLaunchShowsThePrivacyDialogWhenTheServersSettingsSaySo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && PrivacyPolicyActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }
}
