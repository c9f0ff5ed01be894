/*
 * Signs in user 7, who follows user 9, and opens the follow tab through FollowMainFragmentTest's
 * helpers. It waits for the list's first two rows and checks that the first is the ad card with
 * the ad's title and label, and the second is user 9's video card. A long press on the ad opens a
 * popup of reasons; choosing the one reason and tapping OK removes the card and shows a toast.
 * Last, the test reads the follow feed from the server directly to check the ad is gone there too.
 */
package com.ss.android.ugc.live.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolder;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.follow.FollowMainFragmentTest;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * An ad that the server places in the follow tab's feed shows there as the ad card (type 5), bound to the ad,
 * beside the followed user's video card; "not interested" in it (a long press, a reason, OK) reaches the server,
 * whose next read of the feed leaves the ad out, and takes the card out of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedAdViewHolderTest {
    /**
     * User 7 signs in with "1" and "p" and follows user 9. The ad (create_time 3) is expected at
     * position 0, above user 9's video (create_time 2). Its single filter word is the one reason
     * the popup offers.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':9,'nickname':'Ann'}],'follows':[[7,9]],"
            + "'videos':[{'id':11,'author_id':9,'description':'Sunset','create_time':2,'video':{'uri':'v11','url_list':['http://127.0.0.1/v.mp4']}}],"
            + "'ads':[{'id':42,'tab_ids':[1],'create_time':3,'type':'web','title':'Spring sale','label':'Ad','allow_dislike':true,"
            + "'cell_width':720,'cell_height':720,'filter_words':[{'id':'1:1','name':'Seen it'}]}]," + FollowMainFragmentTest.TABS + "}");

    @Test
    public void theFollowFeedsAdShowsAsTheAdCardAndNotInterestedTakesItOut() throws Exception {
        // The login blocks until the server answers, so the tab opens for a signed-in user.
        TestServer.logIn("1", "p");
        FollowMainFragment page = FollowMainFragmentTest.openFollowTab();
        RecyclerView list = FollowMainFragmentTest.shown(page, FeedFollowFragment.class).getView().findViewById(R.id.feed_list);
        // Waits for position 1, not 0, so both cards are bound before either is read.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

        FeedAdViewHolder card = (FeedAdViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Spring sale", ((TextView) card.itemView.findViewById(R.id.gv)).getText().toString());
        assertEquals("Ad", card.mLabelView.getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof FollowVideoViewHolder);
        assertEquals("Sunset", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vw)).getText().toString());

        // performLongClick returns true only when a listener handled the press.
        assertTrue(card.itemView.performLongClick());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The popup is shown from posted work, which the wait's looper runs.
        TestServer.waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View reasons = app.getLatestPopupWindow().getContentView();
        ((ViewGroup) reasons.findViewById(R.id.a7n)).getChildAt(0).performClick();
        assertEquals("OK", ((TextView) reasons.findViewById(R.id.a7m)).getText().toString());
        reasons.findViewById(R.id.a7m).performClick();

        // The dislike request answers on another thread. Once position 0 holds another holder, the
        // card is out.
        TestServer.waitFor(() -> !(list.findViewHolderForAdapterPosition(0) instanceof FeedAdViewHolder));
        assertEquals(card.itemView.getContext().getString(R.string.zr), ShadowToast.getTextOfLatestToast());
        // With the ad gone, the video card moves up to position 0.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof FollowVideoViewHolder);
        FeedApi feeds = Graph.depends().retrofit().create(FeedApi.class);
        // Reads the follow feed again while user 7 is still signed in; no entry of type 5 shows
        // the server left the ad out.
        assertTrue(feeds.feedInitial("https://feed.example/feed/?type=follow", 0, 0, 20, "", "", "", "", "", 0)
                .blockingFirst().data.stream().noneMatch(entry -> entry.type == 5));
    }
}
