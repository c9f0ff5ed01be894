/*
 * Drives the whole copy-and-open path through real activities. It accepts the privacy policy,
 * opens video 42 by route and picks the copy row from the share dialog. Then it stops that page
 * and launches the main screen from the launcher intent. Finally it checks the command dialog
 * through the ICommandShareHelper from the graph and clicks its button. Robolectric does not
 * launch started activities itself, so each next screen is built from the intent the previous one
 * started.
 */
package com.ss.android.ugc.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.command.CommandRedPacketDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Copy link" on a video page copies the share command that the server makes for the video; once
 * the user accepted the privacy policy, the command in the clipboard is looked up when the app's
 * main screen comes to the front from the launcher, its dialog shows over it (other popups hold back
 * meanwhile) and its button opens the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class CommandShareHelperTest {
    /**
     * Fixture with user 9 and video 42. The dialog is later expected to show this video's text, A
     * red sunset.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':9,'nickname':'Ann'}],'videos':[{'id':42,'author_id':9,'text':'A red sunset',"
            + "'video':{'uri':'v42','url_list':['http://127.0.0.1/v42.mp4'],'width':720,'height':1280,'duration':15}}]}");

    @Test
    public void aCopiedCommandShowsItsDialogWhoseButtonOpensTheVideo() throws Exception {
        // Done before anything else, because the lookup of a copied command depends on the policy
        // being accepted.
        Graph.combinationGraph().provideIPrivacyPolicyManager().allowPrivacy();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//item?id=42").open();
        // The route only records a started intent; the detail page is built from that intent and
        // taken through setup.
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DetailActivity detail = page.get();
        TestServer.waitFor(() -> detail.findViewById(R.id.p1) != null);
        detail.findViewById(R.id.p1).performClick();
        // The row's label is read from resources, so the match follows whatever language the app
        // uses.
        String copyLink = app.getString(R.string.ma);
        // Waits for a dialog that actually contains the copy row, not just for any dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), copyLink) != null);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), copyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy has worked once the clipboard holds a clip.
        TestServer.waitFor(clipboard::hasPrimaryClip);

        // The user leaves the app, then comes back to it from the launcher.
        page.pause().stop();
        // The same intent the launcher would send, so the main screen starts the way it does when
        // the user comes back to the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ICommandShareHelper helper = Graph.combinationGraph().provideICommandShareHelper();
        // Waits until the helper reports its dialog shown; it must also be the red packet kind.
        TestServer.waitFor(helper::isCommandDialogShow);
        assertTrue(helper.isCommandUgRedPacketDialogShow());
        CommandRedPacketDialog dialog = (CommandRedPacketDialog) activity.getSupportFragmentManager().findFragmentByTag("CommandRedPacketDialog");
        assertTrue(TestServer.texts(dialog.getView()).contains("A red sunset"));

        dialog.getView().findViewById(R.id.te).performClick();
        // Runs the pending fragment transactions so the dismissal is applied before
        // isCommandDialogShow is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(helper.isCommandDialogShow());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail page opened from the dialog must carry the video id as the string 42.
        assertEquals("42", opened.getStringExtra("id"));
    }

    /** The row of the share panel that shows the given name. */
    private static View row(View view, String name) {
        // contentEquals compares characters, so a styled or otherwise non-String CharSequence
        // label still matches the plain name.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        // Depth-first search in child order, so the first match wins. The loop ends at once for a
        // view that is not a ViewGroup, and the method returns null when no text matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
