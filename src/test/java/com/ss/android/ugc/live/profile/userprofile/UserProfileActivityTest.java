package com.ss.android.ugc.live.profile.userprofile;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.publish.PublishFragment;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, opened the way the feed and comments open it, shows the user's videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileActivityTest {
    private static final String MEDIA = "{\"type\":3,\"item\":{\"id\":%1$d,\"id_str\":\"%1$d\",\"text\":\"video %1$d\",\"video\":{\"uri\":\"v%1$d\","
            + "\"url_list\":[\"http://127.0.0.1/v.mp4\"],\"width\":720,\"height\":1280,\"duration\":15},\"author\":{\"id\":42}}}";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.matches("/hotsoon/user/42/(items|favorite)/")
                    ? "{\"status_code\":0,\"data\":[" + String.format(MEDIA, 71) + "," + String.format(MEDIA, 72) + "],\"extra\":{\"has_more\":false}}"
                    : "{\"status_code\":0,\"data\":{\"id\":42,\"nickname\":\"ann\",\"stats\":{\"item_count\":2}}}";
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

    /** The video pages sit in the scrolling part under the header and lay out the user's videos as rows. */
    @Test
    public void publishedVideosShowAsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment profile = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = null;
        long deadline = System.currentTimeMillis() + 10000;
        while ((list == null || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (Fragment page : profile.getChildFragmentManager().getFragments()) {
                if (page instanceof PublishFragment && page.getView() != null) {
                    list = findList(page.getView());
                }
            }
        }
        assertNotNull(list);
        assertTrue(list.getChildCount() > 0);
        assertTrue(list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
    }

    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
