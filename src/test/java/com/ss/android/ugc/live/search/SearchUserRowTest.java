package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user found on the search discover screen shows as a row with a follow button; a signed-in user
 * who taps it sends the follow to the server, and the row then shows the user as followed. A
 * follow the server holds back for a verification code, which is not passed here, leaves the
 * row as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SearchUserRowTest {
    private HttpServer server;
    private volatile String followRequest;
    private volatile String followAnswer = "{\"status_code\":0,\"data\":{\"user_id\":42,\"follow_status\":1},\"extra\":{}}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"status_code\":0,\"data\":[],\"extra\":{}}";
            if (path.startsWith("/hotsoon/search/tag_list/")) {
                body = "{\"status_code\":0,\"data\":[{\"id\":7,\"name\":\"People\"}],\"extra\":{}}";
            } else if (path.startsWith("/hotsoon/search/tag/7/items/")) {
                body = "{\"status_code\":0,\"data\":[{\"type\":2,\"content\":{\"user\":{\"id\":42,\"nickname\":\"Ann\"},"
                        + "\"desc\":\"likes cats\"}}],\"extra\":{\"has_more\":false}}";
            } else if (path.equals("/hotsoon/interact/relation/_follow/")) {
                followRequest = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                body = followAnswer;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void aFoundUserIsFollowedFromItsRow() throws Exception {
        SearchActivityV2 activity = signedInSearch();

        TextView name = activity.findViewById(R.id.lk);
        TextView follow = activity.findViewById(R.id.ln);
        assertEquals("Ann", name.getText().toString());
        assertEquals("likes cats", ((TextView) activity.findViewById(R.id.lm)).getText().toString());
        assertEquals(activity.getString(R.string.jn), follow.getText().toString());

        follow.performClick();
        waitFor(() -> activity.getString(R.string.fj).equals(follow.getText().toString()));

        assertTrue(String.valueOf(followRequest), followRequest != null && followRequest.contains("to_user_id=42"));
        assertEquals(activity.getString(R.string.fj), follow.getText().toString());
    }

    @Test
    public void aFollowHeldForVerificationLeavesTheRowAsItWas() throws Exception {
        followAnswer = "{\"status_code\":1104,\"data\":{\"message\":\"verify\"},\"extra\":{}}";
        SearchActivityV2 activity = signedInSearch();
        TextView follow = activity.findViewById(R.id.ln);

        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.VISIBLE && followRequest != null);

        assertEquals(View.GONE, activity.findViewById(R.id.lo).getVisibility());
        assertEquals(activity.getString(R.string.jn), follow.getText().toString());
    }

    private static SearchActivityV2 signedInSearch() throws InterruptedException {
        User me = new User();
        me.setId(1);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(me);
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.ln) != null);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
