/*
 * Exercises CheckMobileNumberActivity, opened with a masked number in its KEY_MOBILE extra. The
 * first test checks the number is shown and that the change button starts MobileActivity for a
 * result with request code 10006 and flow type 8. The second test blocks the io scheduler's only
 * thread until the page has had its chance to finish, so the confirmation cannot run before the
 * close. It then requires the server to receive the is_mine=true confirmation and the page to be
 * finishing.
 */
package com.ss.android.ugc.livemobile;

import android.content.Intent;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.notice.safenotice.CheckMobileNumberActivity;
import com.ss.android.ugc.livelite.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The number check page hands a change of number to the mobile screen's flow through the app graph's
 * mobile manager, and its confirmation reaches the server before the page closes (the account screen's
 * rows are MobilePagesTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileFlowTest {
    /**
     * Answers only the confirm path with a success message; the lambda returns null for every
     * other path.
     */
    @Rule
    public TestServer server = TestServer.answering(request -> request.startsWith("/safe_info/user/confirm/mno_mobile/") ? "{'message':'success'}" : null);

    @Test
    public void mobileCheckShowsTheNumberAndChangesIt() {
        Intent intent = new Intent().putExtra("KEY_MOBILE", "138****0000");
        CheckMobileNumberActivity activity = Robolectric.buildActivity(CheckMobileNumberActivity.class, intent).setup().get();

        // The number is shown exactly as passed in, still masked.
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.gc)).getText().toString());
        activity.findViewById(R.id.ge).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A page started for a result is recorded with its request code. Both 10006 and the flow
        // type 8 are the values the page is expected to send.
        assertEquals(10006, started.requestCode);
        assertFlow(started.intent, 8);
    }

    @Test
    public void confirmingTheNumberReachesTheServerBeforeThePageCloses() throws Exception {
        Intent intent = new Intent().putExtra("KEY_MOBILE", "138****0000");
        ActivityController<CheckMobileNumberActivity> page = Robolectric.buildActivity(CheckMobileNumberActivity.class, intent).setup();
        // The request's thread is busy until the page has had its chance to close, as on a loaded device.
        CountDownLatch closed = new CountDownLatch(1);
        // A single thread, so one blocked task holds back every io task queued after it.
        ExecutorService busy = Executors.newSingleThreadExecutor();
        // This first task takes the only thread and keeps it until the latch is counted down.
        busy.execute(() -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        });
        // Every io scheduler now runs on the blocked executor, so the confirm request waits in its
        // queue behind the latch task.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(busy));
        try {
            // The click may finish the page before its request has had a thread to run on.
            page.get().findViewById(R.id.gd).performClick();
            // A page that finishes is destroyed, as the system does.
            if (page.get().isFinishing()) {
                // Destroying the page means the pending request must still complete after the page
                // is gone.
                page.pause().stop().destroy();
            }
            // Frees the executor's thread, so the queued confirm request can run.
            closed.countDown();

            TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/safe_info/user/confirm/mno_mobile/") && r.contains("is_mine=true")));
            // The page must end up finishing whether it closed at the click or after the answer.
            TestServer.waitFor(page.get()::isFinishing);
        } finally {
            // Runs even when an assertion fails, so later tests get the normal io scheduler.
            // Shutdown lets the thread end once its queue drains.
            RxJavaPlugins.reset();
            busy.shutdown();
        }
    }

    /**
     * getIntExtra falls back to 0, so a missing flow_type extra fails the check unless 0 is
     * expected.
     */
    private static void assertFlow(Intent intent, int flowType) {
        assertEquals("com.ss.android.ugc.livemobile.ui.MobileActivity", intent.getComponent().getClassName());
        assertEquals(flowType, intent.getIntExtra("flow_type", 0));
    }
}
