/*
 * Checks when the live record list fetches its data. The server answers only paths under
 * /hotsoon/user/42/room/, with one room, and asked() counts those requests in server.requests. An
 * activity that is created but not started must send no request. After start and resume, the
 * fragment's adapter must fill and the first laid-out row must show the room's title. After a
 * pause, stop, start and resume cycle, the count must still be one.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The live records screen of a user lists the user's past live rooms as the server gives them: asked for once the
 * screen shows, and once for the user (showing the screen again asks nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveRecordFragmentTest {
    // In the API server stand-in no user has live rooms.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/user/42/room/")
            ? "{'status_code':0,'data':[{'id':1,'title':'Evening show'}],'extra':{'has_more':false}}" : null);

    /**
     * Counts each recorded request that starts with the same prefix the rule answers.
     */
    private long asked() {
        return server.requests.stream().filter(r -> r.startsWith("/hotsoon/user/42/room/")).count();
    }

    @Test
    public void listShowsTheUsersLiveRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRecordActivity.class).putExtra("user_id", 42L);
        ActivityController<LiveRecordActivity> controller = Robolectric.buildActivity(LiveRecordActivity.class, intent).create();
        ShadowLooper.idleMainLooper();
        // The short sleep gives a request made on another thread time to be recorded before the
        // count is checked.
        Thread.sleep(200);
        assertEquals(0, asked());

        LiveRecordActivity activity = controller.start().resume().get();
        LiveRecordFragment list = (LiveRecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gy);
        // Polled because the rows arrive asynchronously after resume.
        TestServer.waitFor(() -> list.adapter.getDataItemCount() > 0);

        RecyclerView rows = list.liveRecordRecyclerView;
        // Measured and laid out by hand at 1080 by 1920 so the recycler creates its child views;
        // without a layout pass getChildAt(0) would find nothing.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Evening show", ((TextView) rows.getChildAt(0).findViewById(R.id.profile_live_record_title)).getText().toString());

        // A full leave-and-return cycle; the count staying at one shows that showing the screen
        // again sends no new request.
        controller.pause().stop().start().resume();
        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        assertEquals(1, asked());
    }
}
