package com.ss.android.ugc.live.feed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolder;
import com.ss.android.ugc.live.follow.FollowMainFragmentTest;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The follow feed shows a living row when followed users are live. The API server stand-in names the follow tab
 * but has no live rooms, so the test answers the tab's feed with a live entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedFollowFragmentTest {
    // A followed user's live entry (type 1) before a video.
    private static final String LIVE_PAGE = "{'status_code':0,'data':[{'type':1,'rid':'r0'},"
            + "{'type':3,'rid':'r1','item':{'id':11,'text':'First video','video':{}}}],'extra':{'has_more':false}}";
    /** Whether the first page says more is to come; the next page is then empty. */
    private boolean hasMore;
    @Rule
    public TestServer server = TestServer.api("{'tabs':[" + FollowMainFragmentTest.FOLLOW_TAB + "]}",
            r -> !r.startsWith("/feed/?type=follow") ? null : r.contains("max_time=") ? "{'status_code':0,'data':[]}"
                    : hasMore ? LIVE_PAGE.replace("'has_more':false", "'has_more':true,'max_time':5") : LIVE_PAGE);

    @Test
    public void showsALivingRowWhenFollowedUsersAreLive() throws Exception {
        RecyclerView list = FollowMainFragmentTest.shown(FollowMainFragmentTest.openFollowTab(), FeedFollowFragment.class).getView().findViewById(R.id.feed_list);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);

        // The count header, the header of the live entries, the divider, the video, the footer.
        assertEquals(5, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder living = list.findViewHolderForAdapterPosition(0);
        assertTrue(living instanceof LivingViewHolder);
        assertEquals("Live now", ((TextView) living.itemView.findViewById(R.id.w8)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof FollowVideoViewHolder);
    }

    @Test
    public void theNextPageStartsAfterTheServersEntriesNotTheShownRows() throws Exception {
        hasMore = true;
        FollowMainFragmentTest.shown(FollowMainFragmentTest.openFollowTab(), FeedFollowFragment.class);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("max_time=")));

        // Two entries came; the headers and the divider built around them are not the server's.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("max_time=5") && r.contains("offset=2&")));
    }
}
