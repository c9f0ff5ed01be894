package com.ss.android.ugc.live.redpacket;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bytedance.router.Router;
import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.detail.DetailActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification route opens the notice list: its rows show, a folded row opens into the
 * notices it stands for, and a comment notice opens its video at the comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NotificationFeedActivityTest {
    private static final String NOTICES = "{\"status_code\":0,\"extra\":{\"max_time\":1,\"has_more\":false},\"data\":["
            + "{\"id\":1,\"type\":31,\"has_read\":false,\"content\":{\"user\":{\"id\":3,\"nickname\":\"Bob\"},"
            + "\"media\":{\"id\":42,\"author\":{\"id\":9},\"allow_comment\":true,\"video\":{\"uri\":\"v42\",\"url_list\":[\"http://127.0.0.1/v42.mp4\"],\"cover_thumb\":{\"url_list\":[]}}},\"comment\":{\"id\":501,\"text\":\"nice\"}}},"
            + "{\"id\":2,\"type\":1,\"has_read\":true,\"content\":{\"message_tips\":\"2 more\"},\"fold_notices\":["
            + "{\"id\":3,\"type\":1,\"has_read\":true,\"content\":{\"content\":\"a\"}},"
            + "{\"id\":4,\"type\":1,\"has_read\":true,\"content\":{\"content\":\"b\"}}]}]}";
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = (exchange.getRequestURI().getPath().equals("/hotsoon/notice/get_notice/") ? NOTICES
                    : "{\"status_code\":0,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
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

    /**
     * Opens the list by its route; its rows are the new label, the comment, the read label, the
     * folded row and the list's end.
     */
    private RecyclerView openList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        NotificationFeedActivity activity = Robolectric.buildActivity(NotificationFeedActivity.class, started).setup().get();
        idle();
        return activity.findViewById(R.id.a28);
    }

    @Test
    public void noticesShowAndAFoldedRowOpens() throws Exception {
        RecyclerView list = openList();
        assertEquals(5, list.getChildCount());

        list.getChildAt(3).findViewById(R.id.ai4).performClick();
        idle();

        assertEquals(6, list.getAdapter().getItemCount());
        assertNull(list.getChildAt(3).findViewById(R.id.ai4));
    }

    @Test
    public void aCommentNoticeOpensItsVideoAtTheComment() throws Exception {
        RecyclerView list = openList();

        list.getChildAt(1).findViewById(R.id.ahx).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(DetailActivity.class, detail).setup();
        idle();

        synchronized (requests) {
            assertTrue(String.valueOf(requests), requests.stream().anyMatch(r -> r.startsWith("/hotsoon/item/42/comments/") && r.contains("top_comment_id=501")));
        }
    }
}
