package com.ss.android.ugc.live.main.fragment.onedraw;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's video tab enters its feed's stream on a placeholder page; when the stream's first
 * page comes, the pager keeps that page, it shows the first video and the player plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DrawFragmentTest {
    private static final String MEDIA = "{\"type\":3,\"item\":{\"id\":%1$d,\"id_str\":\"%1$d\",\"video\":{\"uri\":\"v%1$d\","
            + "\"url_list\":[\"http://127.0.0.1/v.mp4\"],\"width\":720,\"height\":1280,\"duration\":15},\"author\":{\"id\":%1$d,\"nickname\":\"%2$s\"}}}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = exchange.getRequestURI().getPath().startsWith("/feed/")
                    ? "{\"status_code\":0,\"data\":[" + String.format(MEDIA, 61, "Ann") + "," + String.format(MEDIA, 62, "Bob") + "],\"extra\":{\"has_more\":false}}"
                    : "{\"status_code\":0,\"data\":{}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // A device shows the activity's window; Robolectric's window session reports it hidden unless
        // this is set (or graphics are native).
        System.setProperty(WINDOWS_VISIBLE, "true");
    }

    @After
    public void stopServer() {
        System.clearProperty(WINDOWS_VISIBLE);
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void theKeptFirstPageShowsAndPlaysTheStreamsFirstVideo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailFragments pager = ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2)).getDetailFragments();
        // The feed answers on a network thread: wait for it (and the play it leads to), at most ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 80 || (!isPlaying(pager) && System.currentTimeMillis() < deadline); i++) {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertEquals("Ann", ((TextView) pages.get(0).getView().findViewById(R.id.hj)).getText().toString());
        assertEquals("Bob", ((TextView) pages.get(1).getView().findViewById(R.id.hj)).getText().toString());
        PlayerManager player = ReflectionHelpers.getField(pager, "playerManager");
        assertTrue(player.isPlaying());
        assertEquals(61L, player.getPlayingMedia().getId());
        assertTrue(player.getCurPlayTime() > 0);
    }

    private static boolean isPlaying(DetailFragments pager) {
        PlayerManager player = ReflectionHelpers.getField(pager, "playerManager");
        return player != null && player.isPlaying();
    }
}
