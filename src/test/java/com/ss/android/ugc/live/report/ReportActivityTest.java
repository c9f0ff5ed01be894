package com.ss.android.ugc.live.report;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Reporting a video: the screen lists the server's reasons, and the chosen one is sent for the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class ReportActivityTest {
    // The report sent is what this checks: the API server stand-in keeps reports but has no read of them.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/feedback/get_report_reasons/")
            ? "{'status_code':0,'data':[{'text':'Spam','type':3}],'extra':{'has_more':false}}" : "{'status_code':0,'data':{}}");

    @Test
    public void chosenReasonIsSentForTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportActivity.reportVideo(app, 42L, 7L, new Bundle(), false);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> activity.reportAdapter.getDataItemCount() > 0);
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);

        // Row 0 is the header; row 1 the server's one reason.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.submitBtn.performClick();
        TestServer.waitFor(() -> activity.getString(R.string.lb).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/hotsoon/feedback/report/") && r.contains("report_type=video")
                && r.contains("object_id=42") && r.contains("owner_id=7") && r.contains("reason=3")).count());
    }
}
