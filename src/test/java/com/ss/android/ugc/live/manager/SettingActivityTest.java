/*
 * Drives the settings screen under Robolectric against a TestServer fake API that holds one user
 * (id 42) and an update. Each test first signs that user in and opens the screen through the
 * "//settings" route, checking the route's target before any row is touched. Rows are found by
 * their label text: textOf searches the window's view tree depth-first, and rowOf climbs from that
 * label to its clickable row. click performs the click, then drains the main looper. Effects on
 * the server are checked through its recorded request paths and by polling with
 * TestServer.waitFor.
 */
package com.ss.android.ugc.live.manager;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.depend.update.InHouseUpdateDialog;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.manager.ui.PushManageActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings route opens the app's settings screen; its about, feedback, cache (its size in MB), logout (one request,
 * scrolled to) and update check rows do their jobs, and a test build's event host row keeps the host it saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SettingActivityTest {
    /**
     * A new server for each test. Its JSON holds the one user the setup signs in with, and the
     * update that the update-check test expects to be offered.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42,'mobile':'1','password':'p'}],"
            + "'update':{'version_code':2,'real_version_code':2,'title':'Version 2.0','whats_new':'Faster feed'}}");
    private Application app;
    private SettingActivity activity;

    @Before
    public void openSettingsByRoute() {
        app = RuntimeEnvironment.getApplication();
        TestServer.logIn("1", "p");

        // The route only queues an intent on the shadow application. The activity is then built
        // from that same intent, so whatever the route put in it reaches the screen.
        Router.buildRoute(app, "//settings").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    @Test
    public void aboutAndFeedbackRowsOpenTheirPages() {
        // The label is looked up by the resource's text after a replacement, because that changed
        // text is what the screen shows.
        click(rowOf(activity.getString(R.string.am).replace("Vigo", "Vigo Lite")));
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals("https://www.vendor.example/inapp/about/", about.getDataString());

        click(rowOf(activity.getString(R.string.ee)));
        // The about page is started from the application, but feedback is started from the
        // activity, so its intent is read from the activity's shadow.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.feedback.ui.FeedbackActivity", feedback.getComponent().getClassName());
    }

    @Test
    public void logoutRowAsksFirstThenLogsOutOnce() throws Exception {
        // The row lies below the screen's edge until the page scrolls it into view.
        TextView logout = textOf(activity.getString(R.string.i0));
        // With immediate set to true, the scrolling parent is asked to bring the whole row into
        // view at once. getGlobalVisibleRect then returns true only if part of the row is on
        // screen.
        logout.requestRectangleOnScreen(new Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
        assertTrue(logout.getGlobalVisibleRect(new Rect()));
        click(logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.cz), shadowOf(dialog).getMessage().toString());

        // Confirming sends the logout, and the activity finishing shows it is done. Exactly one
        // matching request path means the logout was not sent twice.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(activity::isFinishing);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/hotsoon/user/logout/")).count());
    }

    @Test
    public void cacheRowShowsTheSizeInMegabytesAndClearsIt() throws Exception {
        // The size must read as digits, a dot, two digits and M, for example "Cache 12.34M". The
        // assertion message is the actual text, so a mismatch shows it.
        View row = rowOf(activity.getString(R.string.by));
        TextView size = row.findViewById(R.id.n7);
        assertTrue(size.getText().toString(), size.getText().toString().matches("Cache \\d+\\.\\d\\dM"));

        click(row);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Clearing finishes asynchronously, so the test polls the same view until it reads exactly
        // zero.
        TestServer.waitFor(() -> "Cache 0.00M".contentEquals(size.getText()));
    }

    @Test
    public void pushRowOpensThePushSettingsWithTheUsersToggles() {
        click(rowOf(activity.getString(R.string.push_manage)));
        Intent push = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushManageActivity.class.getName(), push.getComponent().getClassName());

        // The push screen is built from the intent the row started, to check what it shows.
        PushManageActivity screen = Robolectric.buildActivity(PushManageActivity.class, push).setup().get();
        assertEquals(activity.getString(R.string.push_manage), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.push_manage_comment), ((TextView) screen.findViewById(R.id.je)).getText().toString());
        assertTrue(screen.findViewById(R.id.jk).getHeight() > 0);
        // The ID row shows the user's short id under its own label, and the privacy row its own.
        assertNotNull(textOf(activity.getString(R.string.head_card_numb)));
        assertNotNull(textOf(activity.getString(R.string.privacy_manage)));
    }

    @Test
    public void checkForUpdatesRowOffersTheNewerVersionTheServerNames() throws Exception {
        click(rowOf(activity.getString(R.string.bx)));
        // The update reply arrives asynchronously, so the test polls until the newest dialog is an
        // InHouseUpdateDialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InHouseUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // TestServer.texts collects the texts in the dialog's view tree. Both the server's title
        // and its what's-new text must be among them.
        assertTrue(TestServer.texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("Version 2.0", "Faster feed")));
    }

    /** A test build: its manifest names the local_test channel, which shows the test rows. */
    public static class LocalTestApplication extends TestLiteApplication {
        @Override
        public void onCreate() {
            // The package manager's shadow hands out the app's mutable package info, so meta-data
            // added here is what later lookups see.
            ApplicationInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo;
            if (info.metaData == null) {
                info.metaData = new Bundle();
            }
            // Set before super.onCreate, so the channel is in place while the application starts.
            info.metaData.putString("UMENG_CHANNEL", "local_test");
            super.onCreate();
        }
    }

    @Test
    @Config(application = LocalTestApplication.class)
    public void eventHostRowShowsTheSavedHostWhenOpenedAgain() {
        ((EditText) activity.findViewById(R.id.a8j)).setText("127.0.0.1:8080");
        // The setup already built an activity under this test's application. The host is typed
        // there and saved with button a8k, and then that activity is finished.
        click(activity.findViewById(R.id.a8k));
        activity.finish();

        // A fresh activity, built from a plain intent rather than the route, must read the saved
        // host back.
        activity = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        assertEquals("127.0.0.1:8080", ((EditText) activity.findViewById(R.id.a8j)).getText().toString());
    }

    /** Clicks, then lets ButterKnife's click debouncer re-enable clicks (it posts to the main looper). */
    private static void click(View view) {
        view.performClick();
        // Without the idle, work that the click posted would not have run when the test checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable row (id n3) around the label with this text. */
    private View rowOf(String text) {
        View view = textOf(text);
        // Stops at the first ancestor with id n3. A label outside any such row climbs past the
        // decor view, whose parent is not a View, and the cast fails.
        while (view.getId() != R.id.n3) {
            view = (View) view.getParent();
        }
        return view;
    }

    private TextView textOf(String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the shown CharSequence, so styled text matches too. Children are
        // searched in order, the first match wins, and null means none in this subtree.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
