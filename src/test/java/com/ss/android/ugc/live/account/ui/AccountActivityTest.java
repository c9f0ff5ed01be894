package com.ss.android.ugc.live.account.ui;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** The account screen opened in the app gets its services from the app graph and builds its view model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AccountActivityTest {

    @Test
    public void opensWithTheGraphsServices() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();

        assertNotNull(activity.userManager);
        assertNotNull(activity.login);
        assertNotNull(activity.viewModel);
    }
}
