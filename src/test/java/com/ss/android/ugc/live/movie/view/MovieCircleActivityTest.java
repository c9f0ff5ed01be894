/*
 * Checks that the film circle route starts the circle activity and that the activity's list
 * fragment loads circles from the seeded server. The route fires an intent, which Robolectric
 * records instead of starting anything. The test builds the activity from that same intent, finds
 * its fragment, then polls until the server's single circle reaches the adapter.
 */
package com.ss.android.ugc.live.movie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bytedance.router.Router;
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

/**
 * The "//film_circle_list" route opens the movie circle screen, whose list fragment loads the
 * circles from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieCircleActivityTest {
    /**
     * A fresh server rule for each test, seeded with one circle (id 7), so the adapter should end
     * with exactly one item.
     */
    @Rule
    public TestServer server = TestServer.api("{'movie_circles':[{'id':7,'title':'Classics'}]}");

    @Test
    public void routeOpensTheCircleListAndItLoadsTheCircles() throws Exception {
        Application app = RuntimeEnvironment.application;
        Router.buildRoute(app, "//film_circle_list").open();
        // Robolectric records started activities rather than running them, so the intent is taken
        // back here and used to build the activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieCircleActivity.class.getName(), started.getComponent().getClassName());

        MovieCircleActivity activity = Robolectric.buildActivity(MovieCircleActivity.class, started).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment is passed as the message, so a failure shows what actually sits in the
        // container.
        assertTrue(String.valueOf(page), page instanceof MovieCircleFragment);

        // Loading is asynchronous, so the count is polled rather than asserted at once. An item
        // count of 1 matches the one seeded circle.
        TestServer.waitFor(() -> ((MovieCircleFragment) page).getCircleAdapter().getItemCount() == 1);
    }
}
