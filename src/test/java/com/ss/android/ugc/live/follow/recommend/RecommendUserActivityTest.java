package com.ss.android.ugc.live.follow.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.livelite.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The recommended users page lists the users the server recommends, each in a row with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class RecommendUserActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotsoon/user/relation/discover_user/", exchange -> {
            byte[] bytes = "{\"status_code\":0,\"data\":{\"recommend_users\":[{\"user\":{\"id\":5,\"nickname\":\"Five\"},\"reason\":\"new\"}]}}"
                    .getBytes(StandardCharsets.UTF_8);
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
    public void pageListsTheRecommendedUsers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendUserActivity.start(caller, "r1", "{}");
        RecommendUserActivity activity = Robolectric.buildActivity(RecommendUserActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecommendUserFragment fragment = (RecommendUserFragment) activity.getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        for (int i = 0; i < 100 && fragment.adapter.getDataItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        fragment.recyclerView.measure(1080, 1920);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Five", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.nx)).getText().toString());
    }
}
