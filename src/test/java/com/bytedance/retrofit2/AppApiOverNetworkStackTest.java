package com.bytedance.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.client.NetworkClient;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.excitingvideo.network.ExcitingVideoNetClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video ad's request, run against a local HTTP server that the "ttnet.host" setting points
 * the app's fixed hosts at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiOverNetworkStackTest {
    private HttpServer server;
    private volatile String reply = "ok";
    private final AtomicReference<String> seenRequest = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenRequest.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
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
    public void videoEngineRequestComesBackAsJsonOnTheMainThread() throws Exception {
        reply = "{\"ad_id\":7}";
        INetworkApi api = RetrofitUtils.createService(RetrofitUtils.createSsRetrofit("https://ad.example", null, null), INetworkApi.class);
        final AtomicReference<JSONObject> json = new AtomicReference<>();
        final AtomicReference<com.ss.ttvideoengine.utils.Error> error = new AtomicReference<>();
        new ExcitingVideoNetClient(api).startTask("https://ad.example/api/ad/v1/inspire/?ad_from=1",
                (result, err) -> {
                    json.set(result);
                    error.set(err);
                });
        long deadline = System.currentTimeMillis() + 10000;
        while (json.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error.get());
        assertNotNull(json.get());
        assertEquals(7, json.get().getInt("ad_id"));
        assertEquals("GET /api/ad/v1/inspire/?ad_from=1", seenRequest.get());
    }
}
