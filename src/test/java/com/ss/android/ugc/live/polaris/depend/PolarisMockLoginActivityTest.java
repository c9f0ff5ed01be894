package com.ss.android.ugc.live.polaris.depend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Polaris' login request opens its login screen; a login closed unfinished tells Polaris no, and the screen ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisMockLoginActivityTest {

    @Test
    public void cancelledLoginReportsNoAccount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        new PolarisFoundationDependImpl().openLogin(host, null, null, "big_red_packet", null, results::add);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PolarisMockLoginActivity.class.getName(), started.getComponent().getClassName());
        PolarisMockLoginActivity login = Robolectric.buildActivity(PolarisMockLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        assertNotNull(dialog);

        dialog.dismiss();
        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertTrue(login.isFinishing());
    }
}
