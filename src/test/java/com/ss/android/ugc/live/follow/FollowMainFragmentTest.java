package com.ss.android.ugc.live.follow;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.PageListViewPagerAdapter;
import com.ss.android.ugc.live.detail.widget.ScrollViewPager;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's Follow tab, which the server's tab list names, is the follow page, open on the follow feed: a
 * user who follows no one sees the users recommended to follow, and once they follow one, tapping the shown tab
 * refreshes the feed, which then holds that user's video. Signed in after the start, the page made beside the video
 * tab loads its feed again for the user now signed in, once; a detail page closed on its first video brings it back
 * to its first row, and a cover opened once that page is gone pages through the whole feed again and, closed on its
 * last video, brings the feed to that row; its view made again after Teen Mode is turned on and off keeps its place
 * and loads nothing, and the page keeps its one feed, which a logout then loads once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowMainFragmentTest {
    /** The follow tab (id 1) as the server names it. */
    public static final String FOLLOW_TAB = "{'id':1,'name':'Follow','url':'https://feed.example/feed/?type=follow','event':'moment'}";
    /** The server's tab list: the video tab, then the follow tab (id 1). */
    public static final String TABS = "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video',"
            + "'feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}," + FOLLOW_TAB + "]";
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':9,'nickname':'Ann'},"
            + "{'id':6,'mobile':'13700137009','password':'p'}],'follows':[[6,9]],"
            + "'videos':[{'id':11,'author_id':9,'description':'Sunset','create_time':2,'video':{'uri':'v11','url_list':['http://127.0.0.1/v.mp4']}}"
            // Five older videos of Ann's: her follow feed is longer than the list's height.
            + IntStream.range(12, 17).mapToObj(id -> ",{'id':" + id + ",'author_id':9,'create_time':1,'video':{'uri':'v" + id + "','url_list':['http://127.0.0.1/v.mp4']}}").collect(Collectors.joining()) + "],"
            + TABS + "}");

    /**
     * Starts the app and taps the main screen's Follow tab once the server's tab list has named it; gives the follow
     * page once its pages are made.
     */
    public static FollowMainFragment openFollowTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        tapTab(main.getView(), R.id.w5, "Follow");
        Fragment[] page = new Fragment[1];
        TestServer.waitFor(() -> (page[0] = shown(main, FollowMainFragment.class)) != null && shown(page[0], FeedFollowFragment.class) != null);
        return (FollowMainFragment) page[0];
    }

    /** Taps the tab with this title in the tab strip, once the strip shows it. */
    public static void tapTab(View root, int strip, String title) throws InterruptedException {
        SSPagerSlidingTabStrip tabs = root.findViewById(strip);
        View[] tab = new View[1];
        TestServer.waitFor(() -> {
            for (int i = 0; i < tabs.tabsContainer.getChildCount(); i++) {
                tab[0] = TestServer.texts(tabs.tabsContainer.getChildAt(i)).contains(title) ? tabs.tabsContainer.getChildAt(i) : tab[0];
            }
            return tab[0] != null;
        });
        tab[0].performClick();
    }

    /** The page of this class that the fragment holds, once its view is made; null before. */
    public static Fragment shown(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void withNoFollowingsTheFeedShowsRecommendedUsersAndTappingTheShownTabRefreshesIt() throws Exception {
        TestServer.logIn("1", "p");
        FollowMainFragment page = openFollowTab();
        TestServer.waitFor(() -> page.mFollowPagerAdapter.getCurrentFragment() instanceof FeedFollowFragment);
        View feed = shown(page, FeedFollowFragment.class).getView();
        // The recommendations come once the empty feed has loaded: a tap during the load would start no second one.
        TestServer.waitFor(() -> TestServer.texts(feed.findViewById(R.id.sw)).contains("Ann"));
        assertFalse(TestServer.texts(feed.findViewById(R.id.feed_list)).contains("Sunset"));

        // Followed elsewhere: the page hears nothing of it until it reloads.
        Graph.depends().retrofit().create(FollowApi.class).followLegacy(9, Collections.emptyMap()).blockingFirst();
        tapTab(page.getView(), R.id.sa, "All");

        TestServer.waitFor(() -> TestServer.texts(feed.findViewById(R.id.feed_list)).contains("Sunset"));
    }

    @Test
    public void signedInAfterTheStartTheFollowTabShowsTheFollowedAuthorsVideos() throws Exception {
        // Signed out, the follow page is made beside the video tab at the start, and its feed loads empty.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        Fragment[] feed = new Fragment[1];
        TestServer.waitFor(() -> shown(main, FollowMainFragment.class) != null
                && (feed[0] = shown(shown(main, FollowMainFragment.class), FeedFollowFragment.class)) != null
                && TestServer.texts(feed[0].getView()).contains("Nothing here yet"));
        // A like on the video tab's video opens the login, where 6, who follows Ann, signs in.
        View[] video = new View[1];
        TestServer.waitFor(() -> activity.getDetailFragments().getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page.getView() != null && TestServer.texts(video[0] = page.getView()).contains("Ann")));
        video[0].findViewById(R.id.p8).performClick();
        TestServer.signInOnLoginPage(activity, "13700137009", "p");

        tapTab(main.getView(), R.id.w5, "Follow");
        // The feed loads again for 6: Ann's videos from the newest, Sunset, at the top (not the end row that the
        // signed-out list held and that the videos are put before), and neither the empty text nor the suggestions.
        TestServer.waitFor(() -> TestServer.texts(feed[0].getView()).contains("Sunset") && !TestServer.texts(feed[0].getView()).contains("Nothing here yet")
                && feed[0].getView().findViewById(R.id.sv).getVisibility() == View.GONE);

        // Scrolled to its end, its last video opened and swiped back to the first one on the detail page, which is
        // then closed: the feed is back at its first row.
        RecyclerView list = feed[0].getView().findViewById(R.id.feed_list);
        list.scrollBy(0, 10000);
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.os).performClick();
        ActivityController<DetailActivity> first = Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        DetailActivity detail = first.get();
        detail.<ScrollViewPager>findViewById(R.id.vq).getLoadingViewPager().setCurrentItem(0, false);
        detail.finish();
        TestServer.waitFor(() -> TestServer.texts(list).contains("Sunset"));
        // A second cover opened once that page is gone pages through the feed too: closed on its last video, the feed
        // shows that row.
        first.pause().stop().destroy();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.os).performClick();
        detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        VerticalViewPager pager = detail.<ScrollViewPager>findViewById(R.id.vq).getLoadingViewPager();
        pager.setCurrentItem(5, false);
        TestServer.waitFor(() -> pager.getCurrentItem() == 5 && ((PageListViewPagerAdapter<FeedItem>) pager.getAdapter()).getData(5).item.getId() == 16);
        detail.finish();
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);

        // Teen Mode turned on (as its screens do once the server has the password), whose tab list is the video tab
        // alone, takes the page's views; turned off, back on the page, its views made again show the feed it has, at
        // its end row where it was scrolled, and load nothing (the sign-in's load is done).
        list.scrollBy(0, 10000);
        long loads = server.requests.stream().filter(r -> r.startsWith("/feed/?type=follow")).count();
        FollowMainFragment page = teenModeOnAndOff(main);
        List<String> shown = TestServer.texts(page.mFollowPagerAdapter.getCurrentFragment().getView().findViewById(R.id.feed_list));
        assertTrue(shown.contains("No more") && !shown.contains("Sunset"));
        assertEquals(loads, server.requests.stream().filter(r -> r.startsWith("/feed/?type=follow")).count());
        // The page holds that one feed, which a logout then loads once, for no one.
        assertEquals(1, page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FeedFollowFragment).count());
        Graph.combinationGraph().provideIUserSession().logout("setting").subscribe();
        TestServer.waitFor(() -> TestServer.texts(page.mFollowPagerAdapter.getCurrentFragment().getView()).contains("Nothing here yet"));
        server.answered();
        assertEquals(loads + 1, server.requests.stream().filter(r -> r.startsWith("/feed/?type=follow")).count());
        // Its view made again shows the users suggested to no one.
        View remade = page.mFollowPagerAdapter.getCurrentFragment().getView();
        TestServer.waitFor(() -> remade.findViewById(R.id.sv).getVisibility() == View.VISIBLE && TestServer.texts(remade.findViewById(R.id.sw)).contains("Ann"));
        // And again after a second round of Teen Mode.
        View again = teenModeOnAndOff(main).mFollowPagerAdapter.getCurrentFragment().getView();
        assertTrue(again.findViewById(R.id.sv).getVisibility() == View.VISIBLE && TestServer.texts(again.findViewById(R.id.sw)).contains("Ann"));
    }

    /** Turns Teen Mode on, which takes the follow page's views, and off; gives the page back on its views made again. */
    private FollowMainFragment teenModeOnAndOff(Fragment main) throws Exception {
        Fragment feed = shown(shown(main, FollowMainFragment.class), FeedFollowFragment.class);
        Graph.combinationGraph().provideIMinorControlService().updateMinorStatus(1, "");
        TestServer.waitFor(() -> feed.getView() == null);
        Graph.combinationGraph().provideIMinorControlService().updateMinorStatus(0, "");
        tapTab(main.getView(), R.id.w5, "Follow");
        long back = System.currentTimeMillis();
        TestServer.waitFor(() -> System.currentTimeMillis() > back + 1000);
        server.answered();
        return (FollowMainFragment) shown(main, FollowMainFragment.class);
    }
}
