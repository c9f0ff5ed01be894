package com.ss.android.ugc.live.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.MainTabFragment;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The manifest's launcher is the main screen: started in the real app, it puts the main fragment
 * in its content, and the fragment's pager holds the feed tabs (the client's default list before
 * the server answers), on the video tab; a new list (the server's) keeps the video tab's page. With the
 * one-draw setting it shows the one-draw page. With the server's four tabs, the video tab back from the Me tab
 * still shows and plays the video it was on, its play not reported again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MainActivityTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    // The server gives its tab list only where a test asks for it; the others keep the client's default list.
    private volatile boolean serverTabs;
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':61,'nickname':'Ann'},{'id':62,'nickname':'Bob'}],"
            + "'videos':[{'id':61,'author_id':61,'create_time':1700000300,'video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}},"
            + "{'id':62,'author_id':62,'description':'Second','create_time':1700000200,'video':{'uri':'v62','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video','feed_type':'video',"
            + "'show_default':1,'style':2,'type':1,'source':1002},{'id':7,'name':'Tasks','event':'red_envelope','style':2,'type':1},"
            + "{'id':1,'name':'Friends','url':'https://feed.example/feed/?type=follow','event':'moment'},{'id':145,'name':'Me','event':'mine'}]}",
            request -> !serverTabs && request.startsWith("/hotsoon/tab/") ? "{}" : null);

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void oneDrawSettingShowsTheOneDrawPageWithItsTabs() throws Exception {
        SettingUtil.updateSettings(new JSONObject("{\"lite_use_one_draw\": true}"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(String.valueOf(main), main instanceof MainTabFragment);
        ViewPager pager = main.getView().findViewById(R.id.h9);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    @Test
    public void launcherShowsTheMainFragmentWithItsTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertFalse(activity.isFinishing());
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(main instanceof MainFragment);
        ViewPager pager = main.getView().findViewById(R.id.h9);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.afo), pager.getAdapter().getPageTitle(0));
        assertEquals(5L, ((MainFragment) main).getCurrentTabId());
    }

    @Test
    public void aNewTabListKeepsTheVideoTabsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        DetailFragments videos = main.getDetailFragments();

        // The server's list names the same tab: its page is made anew around the pager it holds.
        main.feedTabViewModel.tabList().onNext(new ArrayList<>(main.feedTabViewModel.tabList().getValue()));
        ShadowLooper.idleMainLooper();

        assertEquals(videos, main.getDetailFragments());
        assertNotNull(videos.getView().findViewById(R.id.detail_pager));
    }

    @Test
    public void theVideoTabKeepsAndPlaysItsSecondVideoBackFromTheMeTab() throws Exception {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless this is set.
        System.setProperty(WINDOWS_VISIBLE, "true");
        serverTabs = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = ((PagerSlidingTabStrip) activity.findViewById(R.id.w5)).tabsContainer;
        TestServer.waitFor(() -> tabs.getChildCount() == 4 && TestServer.showsPlaying(activity, 61, "Ann"));
        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(1);
        TestServer.waitFor(() -> TestServer.showsPlaying(activity, 62, "Bob", "Second") && secondPlays() == 1);

        // Me, three tabs past the video tab: once its page has slid in, the video has paused; then back to it.
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        ViewPager pages = activity.getSupportFragmentManager().findFragmentById(R.id.i2).getView().findViewById(R.id.h9);
        tabs.getChildAt(3).performClick();
        TestServer.waitFor(() -> pages.getScrollX() == 3 * pages.getWidth() && !player.isPlaying());
        tabs.getChildAt(0).performClick();
        TestServer.waitFor(() -> TestServer.showsPlaying(activity, 62, "Bob", "Second"));
        server.answered();
        assertEquals(1, secondPlays());
    }


    /** The second video's play reports. */
    private long secondPlays() {
        return server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/") && request.contains(" item_id=62&")).count();
    }
}
