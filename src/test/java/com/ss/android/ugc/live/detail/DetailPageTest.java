package com.ss.android.ugc.live.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.detail.comment.adapter.CommentItemViewHolder;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.livelite.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A video opened on the detail page from a list that has no feed repository of its own (a notice,
 * a search result): its page shows and plays it, a like and a follow of its author are sent, the
 * comment list shows the server's comments, a comment is published, a comment's replies open from
 * its row and one's own comment is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DetailPageTest {
    private static final String MEDIA = "{\"id\":42,\"id_str\":\"42\",\"text\":\"a video\",\"allow_comment\":true,"
            + "\"video\":{\"uri\":\"v42\",\"url_list\":[\"http://127.0.0.1/v42.mp4\"],\"width\":720,\"height\":1280,\"duration\":15},"
            + "\"author\":{\"id\":9,\"nickname\":\"Ann\"},\"stats\":{\"digg_count\":3,\"comment_count\":1}}";
    /** A comment of the user 77 with two replies, one shown under it. */
    private static final String COMMENT = "{\"id\":501,\"text\":\"nice\",\"reply_count\":2,\"user\":{\"id\":77,\"nickname\":\"Eve\"},"
            + "\"reply_comments\":[{\"id\":601,\"text\":\"thanks\",\"user\":{\"id\":4,\"nickname\":\"Cy\"}}]}";
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + " " + body);
            String path = exchange.getRequestURI().getPath();
            String answer = path.endsWith("/comments/")
                    ? "{\"status_code\":0,\"data\":{\"comments\":[" + COMMENT + "],\"total\":1,\"has_more\":false}}"
                    : path.endsWith("/_get_reply_comments/")
                    ? "{\"status_code\":0,\"data\":{\"origin_comment\":" + COMMENT + ",\"comments\":[{\"id\":601,\"text\":\"thanks\",\"user\":{\"id\":4,\"nickname\":\"Cy\"}},"
                            + "{\"id\":602,\"text\":\"agreed\",\"user\":{\"id\":5,\"nickname\":\"Di\"}}],\"total\":2,\"has_more\":false}}"
                    : "{\"status_code\":0,\"data\":{}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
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
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private boolean requested(String path) {
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private DetailFragments open() throws Exception {
        FeedItem item = new FeedItem();
        item.item = JsonUtil.parse(MEDIA, Media.class);
        item.type = 3;
        FeedDataKey key = FeedDataKey.buildKey("notice_test");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new DetailNavigator()
                .withStore(RuntimeEnvironment.application, Collections.singletonList(item), item.item, key, "notice", "notice")
                .buildIntent()).setup().get();
        idle();
        return (DetailFragments) activity.getSupportFragmentManager().findFragmentById(R.id.h_);
    }

    private static View page(DetailFragments pager) {
        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof DetailVideoFragment);
        return pages.get(0).getView();
    }

    @Test
    public void theStoredVideoShowsAndPlays() throws Exception {
        DetailFragments pager = open();

        page(pager);
        assertTrue(pager.playerManager.isPlaying());
        assertEquals(42L, pager.playerManager.getPlayingMedia().getId());
        assertTrue(requested("/hotsoon/item/reaction/_play/"));
    }

    @Test
    public void aLoggedInLikeIsSentAndLogged() throws Exception {
        logIn();
        View page = page(open());
        // The action row has room on the page, so the like can be tapped.
        assertTrue(page.findViewById(R.id.p8).getHeight() > 0);

        page.findViewById(R.id.p8).performClick();
        idle();

        assertTrue(requested("/hotsoon/item/reaction/_like/ item_id=42"));
        assertTrue(logged("video_like"));
    }

    @Test
    public void theCommentListShowsTheCommentsAndPublishesOne() throws Exception {
        View page = page(open());

        page.findViewById(R.id.p4).performClick();
        idle();
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments.isShowing());
        RecyclerView list = comments.getWindow().getDecorView().findViewById(R.id.h6);
        int shown = list.getAdapter().getItemCount();
        assertTrue(shown > 0);
        // The list has room in the sheet and lays its rows out.
        assertTrue(list.getChildCount() > 0);

        ((EditText) comments.getWindow().getDecorView().findViewById(R.id.comment_input_edit)).setText("hello");
        comments.getWindow().getDecorView().findViewById(R.id.comment_input_send).performClick();
        idle();

        assertTrue(requested("/hotsoon/item/comment/ item_id=42&text=hello"));
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        // The comment api of the graph times each send.
        assertTrue(logged("rd_detail_comment_send"));
    }

    private static void logIn() {
        User user = new User();
        user.setId(77L);
        Graph.combinationGraph().provideIUserCenter().setCurrentUser(user);
    }

    /** Opens the page's comment list and gives the row of the server's comment. */
    private CommentItemViewHolder openComments() throws Exception {
        page(open()).findViewById(R.id.p4).performClick();
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.h6);
        return (CommentItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCommentsRepliesOpenFromItsRow() throws Exception {
        CommentItemViewHolder row = openComments();

        // The row shows the reply under it and the link to the rest.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.qy).getVisibility());
        row.itemView.findViewById(R.id.qy).performClick();
        idle();

        assertTrue(requested("/hotsoon/item/comment/501/_get_reply_comments/"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(sheet, "thanks"));
        // The comment the replies answer heads the sheet with its report link.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.r4).getVisibility());
    }

    @Test
    public void oneOwnCommentIsDeletedFromItsOptions() throws Exception {
        logIn();
        CommentItemViewHolder row = openComments();

        row.itemView.performLongClick();
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = options.getListView();
        int delete = 2;
        assertEquals(options.getContext().getString(R.string.comment_option_delete), choices.getAdapter().getItem(delete));
        choices.performItemClick(choices.getAdapter().getView(delete, null, choices), delete, delete);
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(requested("/hotsoon/item/comment/42/_delete/ id=501"));
    }

    @Test
    public void followingTheAuthorIsSentAndLogged() throws Exception {
        logIn();
        View page = page(open());

        page.findViewById(R.id.po).performClick();
        idle();

        assertTrue(requested("/hotsoon/interact/relation/_follow/ to_user_id=9"));
        assertTrue(logged("follow"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("] " + event + " ")) {
                return true;
            }
        }
        return false;
    }
}
