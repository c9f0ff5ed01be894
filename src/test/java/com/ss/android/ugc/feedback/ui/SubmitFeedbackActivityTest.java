/*
 * Builds SubmitFeedbackActivity from its route before each test and sends text by filling the edit
 * field and clicking the send view. Each test then checks the mIsSending flag, the latest dialog
 * and the requests the test server received. A one-character text never starts a send. A longer
 * text starts one at once and clears it when the message shows in the list. A send that comes with
 * a picture and is cancelled at its dialog must reach neither the upload path nor the post path.
 */
package com.ss.android.ugc.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sending feedback: the submit route opens the screen; text shorter than two characters is not
 * sent, longer text is sent behind a progress dialog and the conversation then shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SubmitFeedbackActivityTest {
    @Rule
    public TestServer server = TestServer.api("{}");
    private SubmitFeedbackActivity activity;

    @Before
    public void setUp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildRoute(from, "//feedback/submit").open();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the route resolves to another screen, before the activity is built.
        assertEquals(SubmitFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SubmitFeedbackActivity.class, intent).setup().get();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.hc)).setText(text);
        activity.findViewById(R.id.iz).performClick();
    }

    @Test
    public void tooShortTextIsNotSent() {
        send("a");

        // No send starts for a single character, and no dialog is ever shown.
        assertFalse(activity.mIsSending);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void textIsSentBehindAProgressDialogAndTheConversationShowsIt() throws Exception {
        send("The video stops after a minute");

        // The flag is set and the progress dialog is shown within the click itself, before any
        // answer arrives.
        assertTrue(activity.mIsSending);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Waits until the sent text shows in the list; by then the flag and the dialog must both
        // be cleared.
        TestServer.waitFor(() -> TestServer.texts(activity.findViewById(R.id.a9y)).stream().anyMatch(t -> t.startsWith("The video stops after a minute")));
        assertFalse(activity.mIsSending);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aSendWithAPictureThatIsCancelledSendsNothing() throws Exception {
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 100 by 100 PNG, so the activity gets a picture file it can read.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file to the activity as a successful result, through the same callback a
        // picker's answer would take.
        activity.onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        send("The video stops after a minute");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The picture is made ready for upload off the main thread, which then hands the send back.
        TestServer.waitFor(() -> activity.mImagePath.endsWith("/upload.data"));
        // The sleeps and the idle give the background step time to post its handoff, and the main
        // thread time to run it, before the requests are checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        Thread.sleep(1000);
        server.answered();

        // Neither an image upload nor a message post may have reached the server.
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/hotsoon/upload/image/") || r.startsWith("/feedback/1/post_message/")));
    }
}
