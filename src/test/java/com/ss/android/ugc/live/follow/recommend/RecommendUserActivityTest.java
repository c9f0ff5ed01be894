/*
 * Drives the recommended users screen against a TestServer whose data holds one user, 5 named
 * Five. open() starts RecommendUserActivity from a blank activity, builds the activity from the
 * intent that start() sent, and returns the fragment it holds. When withoutUser is set, the
 * server's answer for the discover path is swapped: the first page holds one entry with its user,
 * one empty entry and a has_more of true, and any later page is empty with a has_more of false.
 */
package com.ss.android.ugc.live.follow.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recommended users page lists the users the server recommends, each in a row with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class RecommendUserActivityTest {
    /**
     * Path prefix used both to pick which requests get the swapped answer and to find them among
     * the recorded requests.
     */
    private static final String PAGE = "/hotsoon/user/relation/discover_user/";
    /** Whether the first page holds an entry without its user, and more is to come. */
    private boolean withoutUser;
    /**
     * The lambda returns null for every request unless withoutUser is set and the request falls
     * under PAGE.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':5,'nickname':'Five'}]}", r -> !withoutUser || !r.startsWith(PAGE) ? null
            : r.startsWith(PAGE + "?offset=0") ? "{'status_code':0,'data':{'recommend_users':[{'user':{'id':5,'nickname':'Five'}},{}]},'extra':{'has_more':true}}"
            : "{'status_code':0,'data':{'recommend_users':[]},'extra':{'has_more':false}}");

    @Test
    public void pageListsTheRecommendedUsers() throws Exception {
        RecommendUserFragment fragment = open();
        // The list loads from the server asynchronously, so the test polls until the adapter holds
        // data before reading rows.
        TestServer.waitFor(() -> fragment.adapter.getDataItemCount() > 0);

        // A RecyclerView adds its child views only in a layout pass, so without this measure and
        // layout getChildAt(0) would find no row.
        fragment.recyclerView.measure(1080, 1920);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Five", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.nx)).getText().toString());
    }

    @Test
    public void theNextPageStartsAfterEveryServedEntryEvenOneWithoutItsUser() throws Exception {
        // Set before open() so that the very first page request already gets the swapped answer.
        withoutUser = true;
        open();
        // Waits for the second page request, the first one under PAGE whose offset is not 0.
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith(PAGE) && !r.startsWith(PAGE + "?offset=0")));

        // Two entries were served, so the offset is 2 even though only one of them had a user; the
        // trailing & rules out an offset such as 20.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith(PAGE + "?offset=2&")));
    }

    private static RecommendUserFragment open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendUserActivity.start(caller, "r1", "{}");
        RecommendUserActivity activity = Robolectric.buildActivity(RecommendUserActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        return (RecommendUserFragment) activity.getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
    }
}
