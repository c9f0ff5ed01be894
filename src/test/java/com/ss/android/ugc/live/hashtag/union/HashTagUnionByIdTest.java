package com.ss.android.ugc.live.hashtag.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A hashtag or music page opened by id only (from a link or another screen) fetches it through its
 * view model and the page's bar shows its title; a hashtag with a first video can be shared, and
 * the bar's back closes the page.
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
            } else if (path.equals("/hotsoon/hashtag/42/items/")) {
                body = "{\"status_code\":0,\"data\":[{\"type\":3,\"item\":{\"id\":7,\"author\":{\"id\":9}}}],\"extra\":{}}";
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
    public void hashTagPageByIdShowsTheFetchedHashTagAndSharesIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startHashTag(from, 42L, "video_detail");
        HashTagUnionActivity page = open(from);

        assertEquals("cats", barTitle(page));
        View share = page.findViewById(R.id.uf);
        await(() -> share.getVisibility() == View.VISIBLE);
        // The bar's views have room to be tapped.
        assertTrue(share.getHeight() > 0);
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void musicPageByIdShowsTheFetchedSongAndBackCloses() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startMusic(from, 43L, "video_detail");
        HashTagUnionActivity page = open(from);

        assertEquals("rain", barTitle(page));
        View back = page.findViewById(R.id.h0);
        assertTrue(back.getHeight() > 0);
        back.performClick();
        // The tap's debouncer lets taps through again once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    private static HashTagUnionActivity open(Activity from) {
        return Robolectric.buildActivity(HashTagUnionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String barTitle(Activity page) throws Exception {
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
