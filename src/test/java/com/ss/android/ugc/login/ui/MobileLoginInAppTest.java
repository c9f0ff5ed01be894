package com.ss.android.ugc.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Phone login in the running app: the app's login opens on the platforms, the phone page sends the
 * code through the app's network stack to the passport, and a number the passport knows goes on to
 * the SMS code login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileLoginInAppTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'mobile':'13800138000'}]}");

    @Test
    public void aRegisteredNumberGoesFromThePhonePageToTheCodeLoginPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Graph.combinationGraph().provideILogin().login(activity, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        assertNotNull(dialog);
        ((ViewGroup) page(dialog).getView().findViewById(R.id.a2a)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        FullScreenMobileInputFragment phone = (FullScreenMobileInputFragment) page(dialog);
        phone.edit.setText("13800138000");
        phone.nextStep.performClick();
        TestServer.waitFor(() -> page(dialog) instanceof FullScreenMobileLoginCaptchaFragment);

        assertEquals("13800138000", page(dialog).getArguments().getString("KEY_MOBILE_NUM"));
    }

    private static Fragment page(FullScreenLoginFragment dialog) {
        return dialog.getChildFragmentManager().findFragmentById(R.id.h_);
    }
}
