package com.ss.android.ugc.live.follow;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.main.fragment.TabFragments;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's follow tab is the follow page: it opens on the follow feed, turning to its
 * news page tells the controller that the page shares with the news page, and tapping its shown
 * tab refreshes the follow feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowMainFragmentTest {
    public static class Host extends DiAppCompatActivity {
    }

    // The requests are what the tap checks: every feed answers an empty page.
    @Rule
    public TestServer server = TestServer.answering(r -> "{'status_code':0,'data':" + (r.startsWith("/feed/") ? "[]" : "{}") + "}");

    @Before
    public void followTab() {
        // The follow tab as the server's tab list named it.
        RuntimeEnvironment.getApplication().getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[{\"id\":1,\"name\":\"Follow\",\"url\":\"https://feed.example/feed/?type=follow\",\"event\":\"moment\"}]")
                .commit();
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

    @Test
    public void tappingTheShownTabRefreshesTheFollowFeed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/feed/?type=follow")));
        FollowMainFragment page = null;
        for (Fragment child : activity.getSupportFragmentManager().findFragmentById(R.id.i2).getChildFragmentManager().getFragments()) {
            if (child instanceof FollowMainFragment) {
                page = (FollowMainFragment) child;
            }
        }

        // A tap while the first page is loading starts no second load: the tap comes once it is shown.
        FeedFollowFragment feed = (FeedFollowFragment) page.mFollowPagerAdapter.getCurrentFragment();
        TestServer.waitFor(() -> !feed.swipeRefresh.isRefreshing());
        page.mPagerTabStrip.tabsContainer.getChildAt(page.mFollowViewPager.getCurrentItem()).performClick();

        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/feed/?type=follow") && r.contains("req_from=click_top_tab")));
    }
}
