package com.ss.android.ugc.live.hashtag.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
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
import java.util.function.BooleanSupplier;

/**
 * A hashtag page opened by id only (from a link or another screen) fetches the hashtag through its
 * view model, and the page's bar shows its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class HashTagUnionByIdTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"status_code\":0,\"data\":[],\"extra\":{}}";
            if (path.equals("/hotsoon/hashtag/42/")) {
                body = "{\"status_code\":0,\"data\":{\"id\":42,\"title\":\"cats\"}}";
            } else if (path.equals("/hotsoon/song/43/")) {
                body = "{\"status_code\":0,\"data\":{\"id\":43,\"title\":\"rain\"}}";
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
    public void hashTagPageByIdShowsTheFetchedHashTag() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startHashTag(from, 42L, "video_detail");

        assertEquals("cats", barTitle(from));
    }

    @Test
    public void musicPageByIdShowsTheFetchedSong() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startMusic(from, 43L, "video_detail");

        assertEquals("rain", barTitle(from));
    }

    private static String barTitle(Activity from) throws Exception {
        HashTagUnionActivity page = Robolectric.buildActivity(HashTagUnionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView title = page.findViewById(R.id.ao);
        await(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }
}
