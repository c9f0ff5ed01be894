package com.ss.android.ugc.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * What the detail page's screens get from the app graph: the reply sheet of a comment loads its
 * replies, minor mode gives a page the minor action bar, and the money-tree entrance set to follow
 * the login state reads the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DetailPageMembersTest {
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'money_tree_entrance':{'type':2,'icon_url':'http://127.0.0.1/tree.png',"
            + "'jump_schema':'sslocal://money_tree'}},'users':[{'id':42,'nickname':'Ann'}],'comments':[{'id':5,'item_id':7,'user_id':42,'text':'nice'},"
            + "{'id':6,'item_id':7,'user_id':42,'text':'thanks','reply_to_comment_id':5}]}");

    @After
    public void tearDown() {
        // The signed-out minor status outlives the test's application.
        Graph.combinationGraph().provideIMinorControlService().updateMinorStatus(0, "");
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void replySheetLoadsTheRepliesOfItsComment() throws Exception {
        Media media = media();
        DetailActivity activity = open(media);

        CommentMoreFragment sheet = CommentMoreFragment.showDialog(activity.getSupportFragmentManager(), 5L, 0L, media, "", comment -> { },
                "req", "video_detail", "video", "video_detail", "", "", new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "video_detail",
                        "video_detail", "video_detail", "video", "req", "", ""), 0L, null, false, false);
        TestServer.waitFor(() -> TestServer.texts(sheet.getView()).contains("thanks"));
    }

    @Test
    public void minorModeGivesAVideoPageTheMinorActionBar() throws Exception {
        Graph.combinationGraph().provideIMinorControlService().updateMinorStatus(1, "");
        DetailActivity activity = open(media());

        DetailVideoFragment page = DetailVideoFragment.newInst(FeedDataKey.buildKey("members_test"), 7L, "mix-7", null, false, "feed", "video", "video");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The minor bar has the like, comment and share buttons but none of the full bar's extras.
        assertNotNull(page.getView().findViewById(R.id.ma));
        assertNull(page.getView().findViewById(R.id.oy));
    }

    @Test
    public void moneyTreeEntranceFollowingTheLoginHidesForAGuest() throws Exception {
        // The app's settings, once its start has fetched them from the server.
        TestServer.waitFor(() -> SettingKeys2.MONEY_TREE_ENTRANCE.getValue().getType() == 2);
        DetailActivity activity = open(media());

        assertEquals(View.GONE, activity.findViewById(R.id.w2).getVisibility());
    }

    private static Media media() {
        Media media = new Media();
        media.setId(7L);
        media.setMixId("mix-7");
        User author = new User();
        author.setId(42L);
        media.setAuthor(author);
        return media;
    }

    private static DetailActivity open(Media media) {
        Intent intent = DetailNavigator.with(RuntimeEnvironment.application, FeedDataKey.buildKey("members_test"), media, "feed").buildIntent();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }
}
