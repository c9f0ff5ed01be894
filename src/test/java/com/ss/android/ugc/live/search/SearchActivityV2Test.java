package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search discover screen shows a tab per discover tag from the server and lists the first
 * tag's results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SearchActivityV2Test {
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (paths) {
                paths.add(path);
            }
            String body = path.startsWith("/hotsoon/search/tag_list/")
                    ? "{\"status_code\":0,\"data\":[{\"id\":7,\"name\":\"Topics\"},{\"id\":8,\"name\":\"Music\"}],\"extra\":{}}"
                    : path.startsWith("/hotsoon/search/tag/7/items/")
                    ? "{\"status_code\":0,\"data\":[{\"type\":1,\"content\":{\"hashtag\":{\"id\":5,\"title\":\"sunsets\"},\"medias\":[]}}],\"extra\":{\"has_more\":false}}"
                    : "{\"status_code\":0,\"data\":[],\"extra\":{}}";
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
    public void tabsComeFromTheServerAndTheFirstTagListsItsResults() throws Exception {
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("sunsets"));

        assertEquals(View.VISIBLE, activity.mTabStrip.getVisibility());
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("Topics") && texts.contains("Music") && texts.contains("sunsets"));
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/hotsoon/search/tag_list/") && paths.contains("/hotsoon/search/tag/7/items/"));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
