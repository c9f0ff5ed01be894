/*
 * Each test logs in and starts ReportActivity for video 42 of owner 7. It waits for the server's
 * reasons and lays out the list so its rows exist to be clicked. The rule's handler answers report
 * requests with the test's reportAnswer, so a test must set that before the report is sent. One
 * test checks that a report with no reason is refused locally and that a chosen one is sent once
 * with its parameters. The other checks that a refusal from the server is shown and that the
 * screen stays usable.
 */
package com.ss.android.ugc.live.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a video: the screen lists the server's reasons and asks for one, the chosen one is sent for the video,
 * and a refused report is told and can be sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class ReportActivityTest {
    // The API server stand-in takes every report: a refused one comes from the test.
    private String reportAnswer;
    /**
     * The handler gets each request path and returns reportAnswer only for report paths. Any other
     * path gets null. reportAnswer is read when the request arrives.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'mobile':'1','password':'p'}],'report_reasons':[{'text':'Spam','type':3}]}",
            r -> r.startsWith("/hotsoon/feedback/report/") ? reportAnswer : null);

    private ReportActivity open() throws Exception {
        TestServer.logIn("1", "p");
        Application app = RuntimeEnvironment.getApplication();
        // 42 and 7 show up in the request as object_id=42 and owner_id=7, which the first test
        // checks.
        ReportActivity.reportVideo(app, 42L, 7L, new Bundle(), false);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The reasons load later, so the list is empty until this count rises.
        TestServer.waitFor(() -> activity.reportAdapter.getDataItemCount() > 0);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // chooseTheReason would find none at position 1.
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Row 0 is the header; row 1 the server's one reason. */
    private static void chooseTheReason(ReportActivity activity) {
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void chosenReasonIsSentForTheVideo() throws Exception {
        ReportActivity activity = open();
        // No reason is chosen yet, so the screen shows a toast and sends nothing; the count of one
        // below depends on this.
        activity.submitBtn.performClick();
        assertEquals(activity.getString(R.string.la), ShadowToast.getTextOfLatestToast());
        // Runs the work the first click posted on the main looper before the next click.
        ShadowLooper.idleMainLooper();

        chooseTheReason(activity);
        activity.submitBtn.performClick();
        // The success toast shows only after the server answers.
        TestServer.waitFor(() -> activity.getString(R.string.lb).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/hotsoon/feedback/report/")).count());
        // reason=3 is the type of the server's one reason, Spam.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/hotsoon/feedback/report/") && r.contains("report_type=video")
                && r.contains("object_id=42") && r.contains("owner_id=7") && r.contains("reason=3")).count());
    }

    @Test
    public void aRefusedReportIsToldAndCanBeSentAgain() throws Exception {
        // Set before open so the refusal, with status_code 3 and its prompt text, is in place when
        // the report goes out.
        reportAnswer = "{'status_code':3,'data':{'prompts':'Reported too often'}}";
        ReportActivity activity = open();
        chooseTheReason(activity);
        activity.submitBtn.performClick();
        // The button stays disabled while the report is pending.
        assertFalse(activity.submitBtn.isEnabled());

        TestServer.waitFor(() -> "Reported too often".equals(ShadowToast.getTextOfLatestToast()));
        // Once the refusal is shown the button is enabled again so the report can be resent, and
        // the screen stays open.
        assertTrue(activity.submitBtn.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
