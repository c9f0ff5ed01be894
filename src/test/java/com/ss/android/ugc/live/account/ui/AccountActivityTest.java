/*
 * Signs in a stored user through the local server, refreshes that user until the verified phone
 * shows, and opens the account screen from the intent its start queued. It then checks the rows'
 * texts, confirms the dialog of row 2, and asks the server itself whether the binding is gone. The
 * rule starts the server before the test, so each call here goes to it.
 */
package com.ss.android.ugc.live.account.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.user.center.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screen shows the rows that the signed-in user's data says are bound (a verified
 * phone, a Toutiao binding), and Toutiao leads to its unbinding, which the server keeps (the phone and
 * password rows' pages are MobilePagesTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AccountActivityTest {
    /**
     * One user, 42, with phone "1", password "p" and a binding marked true. The single quotes
     * become double ones before the server reads it.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42,'mobile':'1','password':'p','toutaio_bind_info':{'is_bind':true}}]}");

    @Test
    public void boundRowsShowAndToutiaoUnbinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Blocks until the password login answers, then marks that user signed in, so the user
        // center below refreshes this user.
        TestServer.logIn("1", "p");
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        userCenter.tryRefreshUser();
        // The refresh answers on another thread. The wait runs the main looper until the phone
        // shows as verified, so the screen is built from the refreshed user.
        TestServer.waitFor(() -> userCenter.currentUser().isVerifiedMobile());
        AccountActivity.startActivity(app);
        // startActivity only queues an intent on the shadow application. Building with that intent
        // creates and resumes the screen as the app would.
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(activity.getString(R.string.sv), activity.mPlatformViews[0].getText().toString());
        assertEquals(activity.getString(R.string.sw), activity.mPlatformViews[2].getText().toString());
        assertEquals(activity.getString(R.string.sw), activity.mPlatformViews[3].getText().toString());
        assertEquals(View.VISIBLE, activity.changePasswordTv.getVisibility());

        // Row 2 reads sw here; after the confirmed dialog it should read sv.
        confirm(activity, 2);
        String bind = activity.getString(R.string.sv);
        TestServer.waitFor(() -> bind.contentEquals(activity.mPlatformViews[2].getText()));
        // Same retrofit and host as the app, so a null binding is the server's own record.
        assertNull(Graph.depends().retrofit().create(UserApi.class).queryMe().blockingFirst().data.getToutiaoBindInfo());
    }

    /** Taps the row and the confirming button of the dialog it opens. */
    private static void confirm(AccountActivity activity, int row) {
        ((View) activity.mPlatformViews[row].getParent()).performClick();
        // Runs the posted tap so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's posted work start the unbinding request.
        ShadowLooper.idleMainLooper();
    }
}
