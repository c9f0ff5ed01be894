package com.ss.android.ugc.livemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The mobile screen's own pages against a local passport: the forgotten password (the number
 * handed in as "mobile" gets a reset code, the code and a new password reset it), the risk check's
 * scene (a code to the account's number answers the ticket), and a platform authorization, which
 * no platform grants here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobilePagesTest {
    // The API server stand-in takes only the codes it sent, which a test cannot read.
    @Rule
    public TestServer server = TestServer.answering(r -> "{'message':'success','data':{'retry_time':60}}");

    /** The requests to the passport, in the order sent. */
    private List<String> passport() {
        return server.requests.stream().filter(r -> r.startsWith("/passport/")).collect(Collectors.toList());
    }

    /** The passport's request of this index went to the path with the value. */
    private boolean sent(int index, String path, String value) {
        return passport().get(index).startsWith(path) && passport().get(index).contains(value);
    }

    @Test
    public void aCodeAndANewPasswordResetThePasswordAndEndTheScreenOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 3).putExtra("mobile", "13800138000");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals("13800138000", ((EditText) activity.findViewById(R.id.mobile_forgot_phone)).getText().toString());
        activity.findViewById(R.id.mobile_forgot_send_code).performClick();
        TestServer.waitFor(() -> passport().size() == 1);
        assertTrue(sent(0, "/passport/mobile/send_code/", "type=" + AccountApi2.SCENE_RESET_PASSWORD_CODE));

        ((EditText) activity.findViewById(R.id.mobile_forgot_code)).setText("1234");
        ((EditText) activity.findViewById(R.id.mobile_forgot_password)).setText("new-secret");
        activity.findViewById(R.id.mobile_forgot_submit).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(sent(1, "/passport/password/reset_by_code/", "code=1234"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSceneCodeAnswersTheTicketAndEndsTheScreenOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 14).putExtra("scene_type", "9").putExtra("shark_ticket", "t1");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        TestServer.waitFor(() -> passport().size() == 1);
        assertTrue(sent(0, "/passport/mobile/send_code/", "type=9"));

        ((EditText) activity.findViewById(R.id.mobile_scene_code)).setText("5678");
        activity.findViewById(R.id.mobile_scene_verify).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(sent(1, "/passport/mobile/validate_code/", "shark_ticket=t1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSceneWithoutATicketIsReportedFailedAndEndsTheScreen() {
        Intent intent = new Intent().putExtra("flow_type", 14).putExtra("scene_type", "9");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(passport().isEmpty());
    }

    @Test
    public void aPlatformAuthorizationIsRefusedAndEndsTheScreen() {
        Intent intent = new Intent().putExtra("flow_type", 4).putExtra("auth_platform", "weixin");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(passport().isEmpty());
    }
}
