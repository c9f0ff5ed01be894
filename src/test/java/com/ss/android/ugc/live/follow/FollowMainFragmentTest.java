package com.ss.android.ugc.live.follow;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.main.fragment.TabFragments;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's follow tab is the follow page: it opens on the follow feed, and turning to
 * its news page tells the controller that the page shares with the news page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowMainFragmentTest {
    public static class Host extends DiAppCompatActivity {
    }

    private HttpServer server;

    @Before
    public void emptyServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 8);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status_code\":0,\"data\":[],\"extra\":{\"has_more\":false}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The follow tab as the server's tab list named it.
        RuntimeEnvironment.getApplication().getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[{\"id\":1,\"name\":\"Follow\",\"url\":\"https://feed.example/feed/?type=follow\",\"event\":\"moment\"}]")
                .commit();
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void followTabOpensOnTheFollowFeedAndItsNewsPageTellsTheController() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TabItem tab = new TabItem();
        tab.setId(TabFragments.TAB_FOLLOW);
        FollowMainFragment page = (FollowMainFragment) TabFragments.create(tab, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertEquals(1, page.mFollowViewPager.getCurrentItem());
        assertTrue(page.mFollowPagerAdapter.getCurrentFragment() instanceof FeedFollowFragment);

        List<Object> newsTaps = new ArrayList<>();
        List<Object> newsShown = new ArrayList<>();
        page.gossipController.topClick().subscribe(newsTaps::add);
        page.gossipController.primary().subscribe(newsShown::add);
        page.mFollowViewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.mFollowPagerAdapter.getCurrentFragment() instanceof GossipFeedFragment);
        assertEquals(1, newsTaps.size());
        // The news page, now shown, reaches the same controller.
        assertEquals(1, newsShown.size());
    }
}
