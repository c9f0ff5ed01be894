package com.ss.android.ugc.live.contacts.model;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.NewFriendRepository;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new-friend count is asked from the server (an RxJava 1 API on the app's retrofit) and handed
 * on to whoever watches the view model's count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NewFriendViewModelTest {
    private HttpServer server;
    private volatile String path;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            byte[] bytes = "{\"status_code\":0,\"data\":{\"count\":3}}".getBytes(StandardCharsets.UTF_8);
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
    public void theServersCountReachesTheWatchers() throws Exception {
        NewFriendViewModel viewModel = new NewFriendViewModel(
                new NewFriendRepository(Graph.depends().retrofit().create(FindFriendApi.class)));

        List<NewFriendCount> counts = new ArrayList<>();
        viewModel.newFriendCount().subscribe(counts::add);
        viewModel.fetchNewFriendCount();
        // The answer is handed on on the main thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (counts.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, counts.size());
        NewFriendCount count = counts.get(0);
        assertEquals(3, count.getCount());
        assertEquals("/hotsoon/user/relation/new_user_count/", path);
    }
}
