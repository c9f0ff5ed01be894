package com.ss.android.ugc.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.livelite.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the detail page's screens get from the app graph: the reply sheet of a comment loads its
 * replies, minor mode gives a page the minor action bar, and the money-tree entrance set to follow
 * the login state reads the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DetailPageMembersTest {
    private HttpServer server;
    private volatile String replyRequest;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/hotsoon/item/comment/5/_get_reply_comments/")) {
                replyRequest = path;
            }
            byte[] bytes = "{\"status_code\":0,\"data\":[],\"extra\":{\"has_more\":false}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The signed-out minor status outlives the test's application.
        Graph.combinationGraph().provideIMinorControlService().updateMinorStatus(0, "");
        SettingUtil.updateSettings(new JSONObject());
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void replySheetLoadsTheRepliesOfItsComment() throws Exception {
        Media media = media();
        DetailActivity activity = open(media);

        CommentMoreFragment sheet = CommentMoreFragment.showDialog(activity.getSupportFragmentManager(), 5L, 0L, media, "", comment -> { },
                "req", "video_detail", "video", "video_detail", "", "", new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "video_detail",
                        "video_detail", "video_detail", "video", "req", "", ""), 0L, null, false, false);
        await(() -> replyRequest != null);

        assertTrue(sheet.isAdded());
        assertNotNull(replyRequest);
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
        SettingUtil.updateSettings(new JSONObject("{\"money_tree_entrance\":{\"type\":2,\"icon_url\":\"http://127.0.0.1/tree.png\","
                + "\"jump_schema\":\"sslocal://money_tree\"}}"));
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

    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }
}
