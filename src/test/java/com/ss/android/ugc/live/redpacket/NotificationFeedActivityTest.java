package com.ss.android.ugc.live.redpacket;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.router.Router;
import com.google.gson.Gson;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.NotificationAdapter;
import com.ss.android.ugc.live.notice.ui.BaseNoticeViewHolder;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification route opens the notice list: its rows show (a reply with the comment it replies
 * to, one whose comment is gone as deleted), a folded row opens into the notices it stands for, a
 * comment notice opens its video at the comment (and the like notice's cover, tapped before that
 * page ends, opens its video alone, and so again before that page's end), a like notice of
 * two likers opens who liked, a reply whose video is gone shows in a row that showed a reply, and
 * a live visitor's avatar opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NotificationFeedActivityTest {
    /**
     * The signed-in user 1's videos (with no cover): 42, commented on by Bob, and 43, liked by Bob and Cy, where
     * Bob replied to user 1's comment and Cy's reply is gone (read notices, after the folded one).
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'mobile':'1','password':'p'},{'id':3,'nickname':'Bob'},{'id':4,'nickname':'Cy'}],"
            + "'videos':[{'id':42,'author_id':1,'allow_comment':true,'video':{'uri':'v42','url_list':['http://127.0.0.1/v42.mp4']}},"
            + "{'id':43,'author_id':1,'video':{'uri':'v43','url_list':['http://127.0.0.1/v43.mp4']}}],"
            + "'comments':[{'id':501,'item_id':42,'user_id':3,'text':'nice'},{'id':502,'item_id':43,'user_id':1,'text':'my words'},"
            + "{'id':503,'item_id':43,'user_id':3,'text':'welcome','reply_to_comment_id':502}],'likes':[[3,43],[4,43]],'notices':["
            + "{'id':10,'type':31,'to':1,'from':3,'item_id':42,'comment_id':501,'create_time':5},"
            + "{'id':11,'type':51,'to':1,'from':4,'item_id':43,'create_time':4},"
            + "{'id':2,'type':1,'to':1,'has_read':true,'create_time':3,'message_tips':'2 more','fold_notices':["
            + "{'id':3,'type':1,'has_read':true,'content':'a'},{'id':4,'type':1,'has_read':true,'content':'b'}]},"
            + "{'id':12,'type':32,'to':1,'from':3,'item_id':43,'comment_id':503,'has_read':true,'create_time':2},"
            + "{'id':13,'type':32,'to':1,'from':4,'item_id':43,'comment_id':504,'has_read':true,'create_time':1}]}");

    @Before
    public void logIn() {
        TestServer.logIn("1", "p");
    }

    /**
     * Opens the list by its route; its rows are the new label, the comment, the like, the read
     * label, the folded row, the reply, the gone reply and the list's end.
     */
    private RecyclerView openList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        NotificationFeedActivity activity = Robolectric.buildActivity(NotificationFeedActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.a28);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 4);
        return list;
    }

    @Test
    public void noticesShowAndAFoldedRowOpens() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(4).findViewById(R.id.ai4).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 9 && list.getChildAt(4).findViewById(R.id.ai4) == null);

        // The reply shows the comment it replies to; the one whose comment is gone shows it deleted.
        list.scrollToPosition(8);
        TestServer.waitFor(() -> TestServer.texts(list).containsAll(Arrays.asList("My comment: my words", "This comment has been deleted")));
    }

    @Test
    public void aCommentNoticeOpensItsVideoAtTheComment() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(1).findViewById(R.id.ahx).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("nice"));

        // Tapped before that page's end, as on a device, the like notice's cover opens its own video alone, and
        // so does the same cover tapped again before the end of the page it opened.
        for (int tap = 0; tap < 2; tap++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the cover's double-tap guard
            list.getChildAt(2).findViewById(R.id.eo).performClick();
            page.pause().stop().destroy();
            page = Robolectric.buildActivity(DetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            ViewPager pager = ReflectionHelpers.getField(page.get().getDetailFragments(), "mViewPager");
            TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
            assertEquals(1, pager.getAdapter().getCount());
        }
    }

    @Test
    public void aLikeNoticeOfTwoOpensWhoLiked() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(2).performClick();
        Intent likers = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, likers).setup().get();
        RecyclerView users = activity.findViewById(R.id.a27);
        TestServer.waitFor(() -> TestServer.texts(users).containsAll(Arrays.asList("Bob", "Cy")));
    }

    /** A row of the list's adapter for that notice. */
    private static BaseNoticeViewHolder rowFor(RecyclerView list, NotificationItem notice) {
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        return (BaseNoticeViewHolder) adapter.createViewHolder(list, adapter.getNormalViewType(0, notice));
    }

    @Test
    public void aReplyWhoseVideoIsGoneShowsInARowThatShowedAReply() throws Exception {
        RecyclerView list = openList();
        NotificationItem reply = new Gson().fromJson("{'type':32,'content':{'user':{'id':3,'nickname':'Bob'},"
                + "'comment':{'id':7,'status':1,'text':'yes','reply_comments':[{'id':6,'status':1,'text':'my words'}]}}}", NotificationItem.class);
        NotificationItem noReply = new Gson().fromJson("{'type':32,'content':{'user':{'id':3,'nickname':'Bob'},"
                + "'comment':{'id':8,'status':1,'text':'again'}}}", NotificationItem.class);
        BaseNoticeViewHolder row = rowFor(list, reply);

        row.bind(reply, 0);
        row.bind(noReply, 0);

        assertEquals(View.GONE, row.itemView.findViewById(R.id.eo).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ai8).getVisibility());
    }

    @Test
    public void aLiveVisitorsAvatarOpensTheirProfile() throws Exception {
        RecyclerView list = openList();
        NotificationItem visit = new Gson().fromJson("{'type':78,'content':{'user':{'id':3,'nickname':'Bob','live_room_id':9},"
                + "'from_user_list':[{'id':3,'nickname':'Bob','live_room_id':9},{'id':4,'nickname':'Cy'}]}}", NotificationItem.class);
        BaseNoticeViewHolder row = rowFor(list, visit);
        row.bind(visit, 0);

        row.itemView.findViewById(R.id.y9).performClick();

        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }
}
