package com.ss.android.ugc.livemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The mobile screen's pages, started as the mobile manager starts them, against the passport of
 * the API server stand-in: the forgotten password (a reset code and a new password reset it), the
 * bind page (a code to the new number binds it; a wrong one is refused), the bound-number check (a
 * code to the account's own number passes it). The risk check's scene and the platform authorization
 * pages have no test: the mobile manager starts neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobilePagesTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann','mobile':'13800138000','password':'old'}]}");
    /** What the stand-in prints (the codes it sends, as an SMS would bring them). */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() {
        out = System.out;
        System.setOut(new PrintStream(output, true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    @Test
    public void aCodeAndANewPasswordResetThePasswordAndEndTheScreenOk() throws Exception {
        // The account screen's "change password" hands the number it knows, none here.
        MobileActivity activity = start(new Intent().putExtra("flow_type", 3).putExtra("mobile", ""));
        type(activity, R.id.mobile_forgot_phone, "13800138000");
        activity.findViewById(R.id.mobile_forgot_send_code).performClick();
        type(activity, R.id.mobile_forgot_code, code("13800138000"));
        type(activity, R.id.mobile_forgot_password, "new-secret");
        activity.findViewById(R.id.mobile_forgot_submit).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new AccountApi2(Graph.depends().retrofit()).passwordLogin("13800138000", "new-secret", null).blockingGet().isSuccess());
    }

    @Test
    public void aCodeToTheNewNumberBindsItAndAWrongOneIsRefused() throws Exception {
        TestServer.logIn("13800138000", "old");
        MobileActivity activity = start(new Intent().putExtra("flow_type", 7));
        type(activity, R.id.mobile_bind_phone, "13900139000");
        activity.findViewById(R.id.mobile_bind_send_code).performClick();
        String code = code("13900139000");

        type(activity, R.id.mobile_bind_code, code + "1");
        activity.findViewById(R.id.mobile_bind_submit).performClick();
        TestServer.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.mobile_bind_code, code);
        activity.findViewById(R.id.mobile_bind_submit).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900139000", shadowOf(activity).getResultIntent().getStringExtra("mobile"));
        assertTrue(new AccountApi2(Graph.depends().retrofit()).passwordLogin("13900139000", "old", null).blockingGet().isSuccess());
    }

    @Test
    public void aCodeToTheAccountsOwnNumberPassesTheCheck() throws Exception {
        TestServer.logIn("13800138000", "old");
        // Changing the number starts by checking the bound one, with no extras.
        MobileActivity activity = start(new Intent().putExtra("flow_type", 8));
        activity.findViewById(R.id.mobile_verify_send_code).performClick();
        type(activity, R.id.mobile_verify_code, code("13800138000"));
        activity.findViewById(R.id.mobile_verify_submit).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static MobileActivity start(Intent intent) {
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The code the stand-in sent to the number, once it has. */
    private String code(String mobile) throws InterruptedException {
        Pattern sent = Pattern.compile("the code for " + mobile + " is (\\d+)");
        TestServer.waitFor(() -> sent.matcher(output.toString()).find());
        Matcher m = sent.matcher(output.toString());
        m.find();
        return m.group(1);
    }
}
