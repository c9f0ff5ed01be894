package com.ss.android.ugc.live.profile.block;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user follows another user from the follow button of that user's profile: the request
 * goes out and both the header's and the top bar's follow buttons change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileFollowTest {
    private HttpServer server;
    private volatile String followRequest;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"status_code\":0,\"data\":{\"id\":42,\"nickname\":\"ann\",\"follow_status\":0}}";
            if (path.contains("_follow")) {
                followRequest = path;
                body = "{\"status_code\":0,\"data\":{\"user_id\":42,\"follow_status\":1}}";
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
    public void followFromTheProfileHeader() throws Exception {
        User me = new User();
        me.setId(7L);
        Graph.combinationGraph().provideIUserCenter().setCurrentUser(me);
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView follow = activity.findViewById(R.id.afy);
        View topBarFollow = activity.findViewById(R.id.ah9);
        await(() -> app.getString(R.string.jc).contentEquals(follow.getText()));
        assertEquals(View.VISIBLE, topBarFollow.getVisibility());

        follow.performClick();

        await(() -> followRequest != null && app.getString(R.string.f9).contentEquals(follow.getText()));
        assertTrue(followRequest, followRequest.contains("_follow/"));
        assertEquals(app.getString(R.string.f9), follow.getText().toString());
        await(() -> topBarFollow.getVisibility() == View.GONE);
        assertEquals(View.GONE, topBarFollow.getVisibility());
    }

    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }
}
