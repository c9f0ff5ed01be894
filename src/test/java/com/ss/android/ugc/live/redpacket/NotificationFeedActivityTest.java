package com.ss.android.ugc.live.redpacket;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification route opens the notice list: its rows show, a folded row opens into the
 * notices it stands for, and a comment notice opens its video at the comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NotificationFeedActivityTest {
    // The API server stand-in folds no notices.
    private static final String NOTICES = "{'status_code':0,'extra':{'max_time':1,'has_more':false},'data':["
            + "{'id':1,'type':31,'has_read':false,'content':{'user':{'id':3,'nickname':'Bob'},"
            + "'media':{'id':42,'author':{'id':9},'allow_comment':true,'video':{'uri':'v42','url_list':['http://127.0.0.1/v42.mp4'],'cover_thumb':{'url_list':[]}}},'comment':{'id':501,'text':'nice'}}},"
            + "{'id':2,'type':1,'has_read':true,'content':{'message_tips':'2 more'},'fold_notices':["
            + "{'id':3,'type':1,'has_read':true,'content':{'content':'a'}},"
            + "{'id':4,'type':1,'has_read':true,'content':{'content':'b'}}]}]}";
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/notice/get_notice/") ? NOTICES : "{'status_code':0,'data':{}}");

    /**
     * Opens the list by its route; its rows are the new label, the comment, the read label, the
     * folded row and the list's end.
     */
    private RecyclerView openList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        NotificationFeedActivity activity = Robolectric.buildActivity(NotificationFeedActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.a28);
        TestServer.waitFor(() -> list.getChildCount() == 5);
        return list;
    }

    @Test
    public void noticesShowAndAFoldedRowOpens() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(3).findViewById(R.id.ai4).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildAt(3).findViewById(R.id.ai4) == null);
    }

    @Test
    public void aCommentNoticeOpensItsVideoAtTheComment() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(1).findViewById(R.id.ahx).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(DetailActivity.class, detail).setup();
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/hotsoon/item/42/comments/") && r.contains("top_comment_id=501")));
    }
}
