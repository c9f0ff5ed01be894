package com.ss.android.ugc.live.profile.liverecord;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** The live record list that its activity hosts gets its services and view model from the app graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveRecordFragmentTest {

    @Test
    public void hostedListGetsTheGraphsServices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRecordActivity.class).putExtra("user_id", 42L);
        LiveRecordActivity activity = Robolectric.buildActivity(LiveRecordActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.gy);
        LiveRecordFragment list = (LiveRecordFragment) fragment;
        assertNotNull(list.userCenter);
        assertNotNull(list.loginService);
        assertNotNull(list.viewModel);
    }
}
