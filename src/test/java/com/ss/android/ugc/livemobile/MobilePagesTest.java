package com.ss.android.ugc.livemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.account.ui.AccountActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The mobile screen's pages, started from the rows of the account screen (opened as the settings
 * page opens it), against the passport of the API server stand-in: the forgotten password (a reset
 * code and a new password reset it), the bind page (a code to the new number binds it; a wrong one
 * is refused), the change of number (a code to the account's own number passes the check, and a
 * code to the new number binds it in its place). The risk
 * check's scene and the platform authorization pages have no test: the mobile manager starts
 * neither.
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
        // The account screen shows "change password" to a user with a bound number; it hands no number on.
        AccountActivity account = account(true);
        MobileActivity activity = tap(account, account.findViewById(R.id.g9));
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
        // Right after signing in the app has not fetched the account's bound number: the phone row binds one.
        AccountActivity account = account(false);
        MobileActivity activity = tap(account, account.findViewById(R.id.g5));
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
    public void aCodeToTheAccountsOwnNumberPassesTheCheckAndTheNewNumberIsBound() throws Exception {
        // The bound phone row asks to change the number, which starts by checking the bound one.
        AccountActivity account = account(true);
        account.findViewById(R.id.g5).performClick();
        ShadowLooper.idleMainLooper();
        MobileActivity activity = tap(account, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        activity.findViewById(R.id.mobile_verify_send_code).performClick();
        type(activity, R.id.mobile_verify_code, code("13800138000"));
        activity.findViewById(R.id.mobile_verify_submit).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.mobile_bind_phone) != null);
        assertFalse(activity.isFinishing());

        // The checked number goes on to the bind page, whose number the account then holds.
        type(activity, R.id.mobile_bind_phone, "13900139000");
        activity.findViewById(R.id.mobile_bind_send_code).performClick();
        type(activity, R.id.mobile_bind_code, code("13900139000"));
        activity.findViewById(R.id.mobile_bind_submit).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900139000", shadowOf(activity).getResultIntent().getStringExtra("mobile"));
        assertTrue(new AccountApi2(Graph.depends().retrofit()).passwordLogin("13900139000", "old", null).blockingGet().isSuccess());
    }

    /** Signs Ann in and opens her account screen, once the app has her account's data if {@code fetched}. */
    private static AccountActivity account(boolean fetched) throws InterruptedException {
        TestServer.logIn("13800138000", "old");
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        if (fetched) {
            userCenter.tryRefreshUser();
            TestServer.waitFor(() -> userCenter.currentUser().isVerifiedMobile());
        }
        Application app = RuntimeEnvironment.getApplication();
        AccountActivity.startActivity(app);
        return Robolectric.buildActivity(AccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Taps the view and opens the mobile screen that the account screen starts. */
    private static MobileActivity tap(AccountActivity account, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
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
