package com.ss.android.ugc.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.LoginService;
import com.ss.android.ugc.login.LoginTestGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's login: asking for it shows the full-screen login dialog, which opens on the login
 * platforms; the phone platform leads to the phone number page.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenLoginFlowTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginTestGraph.init(activity.getApplicationContext());
    }

    @After
    public void tearDown() {
        Graph.init(null);
    }

    private Fragment page(FullScreenLoginFragment dialog) {
        return dialog.getChildFragmentManager().findFragmentById(R.id.h_);
    }

    @Test
    public void loginOpensOnThePlatformsAndThePhoneLeadsToTheNumberPage() {
        new LoginService().login(activity, null);
        ShadowLooper.idleMainLooper();
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Fragment platforms = page(dialog);
        assertTrue(platforms instanceof FullScreenPlatformFragment);

        ViewGroup high = platforms.getView().findViewById(R.id.a2a);
        assertEquals(1, high.getChildCount());
        high.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Fragment phone = page(dialog);
        assertTrue(phone instanceof FullScreenMobileInputFragment);
        assertNotNull(phone.getView().findViewById(R.id.wo));
        assertEquals("input_phone", ((FullScreenMobileInputFragment) phone).getMobType());
    }
}
