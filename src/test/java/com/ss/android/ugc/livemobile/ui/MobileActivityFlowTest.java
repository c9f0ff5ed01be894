package com.ss.android.ugc.livemobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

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
 * The mobile screen's flows as the app's mobile manager starts them: the bind page (flow 7) and the
 * bound-number check (flow 8) send the code to the passport, and its yes ends the screen with
 * RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileActivityFlowTest {
    // The API server stand-in takes only the codes it sent, which a test cannot read.
    @Rule
    public TestServer server = TestServer.answering(r -> "{'message':'success','data':{}}");

    @Test
    public void aBoundNumberEndsTheScreenWithOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 7);
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(String.valueOf(page), page instanceof MobileBindFragment);

        MobileBindFragment bind = (MobileBindFragment) page;
        bind.mobileEdit.setText("13800138000");
        bind.codeEdit.setText("1234");
        bind.getView().findViewById(R.id.mobile_bind_submit).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(sent("/passport/mobile/bind/", "code=1234"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800138000", shadowOf(activity).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void aCheckedCodeEndsTheVerifyScreenWithOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 8).putExtra("verify_mobile", "138****8000").putExtra("shark_ticket", "t1");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        VerifyMobileFragment verify = (VerifyMobileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);

        verify.codeEdit.setText("5678");
        verify.getView().findViewById(R.id.mobile_verify_submit).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(sent("/passport/mobile/validate_code/", "shark_ticket=t1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private boolean sent(String path, String value) {
        return server.requests.stream().anyMatch(r -> r.startsWith(path) && r.contains(value));
    }
}
