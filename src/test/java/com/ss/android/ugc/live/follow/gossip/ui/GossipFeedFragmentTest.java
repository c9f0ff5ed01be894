package com.ss.android.ugc.live.follow.gossip.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.follow.FollowMainFragmentTest;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The follow page's news page (its FYI tab) lists what the followed users did, newest first: a comment reads as
 * a sentence (the spaces around the names come from the texts between them, which Android keeps only when they
 * are quoted) over the comment's text; a liked video shows its cover in a row of covers. The list pages on by the
 * server's cursor to the end of the news, and only the first visit with news shows the page's hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class GossipFeedFragmentTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':3,'nickname':'Ann'},{'id':4,'nickname':'Bob'}],"
            + "'follows':[[7,3]],'videos':[{'id':11,'author_id':4,'create_time':1},{'id':12,'author_id':4,'create_time':1}" + olderLikes("{'id':%d,'author_id':4,'create_time':1}") + "],"
            + "'comments':[{'id':101,'item_id':11,'user_id':3,'text':'hi','create_time':60}],'likes':[[3,12,50]" + olderLikes("[3,%d,%d]") + "],"
            + FollowMainFragmentTest.TABS + "}");

    /** Twenty older news, a page's worth: Ann's likes of Bob's videos 101 to 120, at times 1 to 20. */
    private static String olderLikes(String format) {
        StringBuilder likes = new StringBuilder();
        for (int id = 1; id <= 20; id++) {
            likes.append(',').append(String.format(format, 100 + id, id));
        }
        return likes.toString();
    }

    @Test
    public void listsTheFollowingsNewsAndACommentReadsAsASentence() throws Exception {
        TestServer.logIn("1", "p");
        FollowMainFragment page = FollowMainFragmentTest.openFollowTab();
        FollowMainFragmentTest.tapTab(page.getView(), R.id.sa, "FYI");
        RecyclerView list = FollowMainFragmentTest.shown(page, GossipFeedFragment.class).getView().findViewById(R.id.t4);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a8u);
        assertEquals("Ann commented on Bob's video", content.getText().toString());
        TextView comment = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o8);
        assertEquals("hi", comment.getText().toString());
        RecyclerView covers = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.a95);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) covers.getLayoutManager()).getOrientation());
        assertEquals(1, covers.getAdapter().getItemCount());
    }

    /** Starts the app and opens the follow page's news page: gives its list. */
    private static RecyclerView openNews() throws InterruptedException {
        FollowMainFragment page = FollowMainFragmentTest.openFollowTab();
        FollowMainFragmentTest.tapTab(page.getView(), R.id.sa, "FYI");
        return FollowMainFragmentTest.shown(page, GossipFeedFragment.class).getView().findViewById(R.id.t4);
    }

    @Test
    public void theNewsPagesOnToItsEndAndOnlyTheFirstVisitShowsTheHint() throws Exception {
        TestServer.logIn("1", "p");
        RecyclerView list = openNews();

        // The 22 news in two pages, then the footer that ends the list.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(list.getContext().getString(R.string.fi), ShadowToast.getTextOfLatestToast());
        RecyclerView again = openNews();
        TestServer.waitFor(() -> again.getAdapter().getItemCount() == 23);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
