package com.ss.android.ugc.live.main.fragment.onedraw;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The one-draw main page, which the server's settings choose, hands the activity's touches to the
 * video page: a slide right opens the author of the video that plays. The video pauses on a tab
 * without a feed and plays again back on its tab, also back from the tabs two away: still on the
 * video it was on, its play not reported again. A tab list that comes later (the server's, none at a slow start,
 * then at a sign-in) keeps the video tab's page where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MainTabFragmentTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    // While set, the server gives no tab list (a slow first start): the app keeps its default one.
    private static volatile boolean noTabList;
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'lite_use_one_draw':true},'users':[{'id':61,'nickname':'Ann'},{'id':62,'nickname':'Bob'},{'id':63,'mobile':'1','password':'p'}],"
            + "'videos':[{'id':61,'author_id':61,'create_time':1700000300,'video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}},"
            + "{'id':62,'author_id':62,'description':'Second','create_time':1700000200,'video':{'uri':'v62','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video','feed_type':'video',"
            + "'show_default':1,'style':2,'type':1,'source':1002},{'id':7,'name':'Tasks','event':'red_envelope','style':2,'type':1},"
            + "{'id':1,'name':'Friends','url':'https://feed.example/feed/?type=follow','event':'moment'},{'id':145,'name':'Me','event':'mine'}]}",
            request -> noTabList && request.startsWith("/hotsoon/tab/") ? "{}" : null);

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
        noTabList = false;
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void aSlideRightOnTheOneDrawMainPageOpensTheAuthorsProfile() throws Exception {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless this is set.
        System.setProperty(WINDOWS_VISIBLE, "true");
        TestServer.waitFor(ActivityPageUtils::useOneDraw);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.i2) instanceof MainTabFragment);
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            PlayerManager player = activity.getDetailFragments() == null ? null : ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
            return player != null && player.isPlaying();
        });

        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int step = 1; step <= 5; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100 + step * 80, 800, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 500, 800, 0));

        TestServer.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(61L, started.getLongExtra("user_id", 0));
    }

    @Test
    public void theVideoTabsVideoPlaysOnceAndPausesOnTheTasksTab() throws Exception {
        System.setProperty(WINDOWS_VISIBLE, "true");
        TestServer.waitFor(ActivityPageUtils::useOneDraw);
        server.requests.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return activity.getDetailFragments() != null && ((PlayerManager) ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager")).isPlaying();
        });
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        ViewGroup tabs = ((PagerSlidingTabStrip) activity.findViewById(R.id.w5)).tabsContainer;

        tabs.getChildAt(1).performClick();
        TestServer.waitFor(() -> !player.isPlaying());
        tabs.getChildAt(0).performClick();
        TestServer.waitFor(player::isPlaying);

        // One report, and no second one queued behind it.
        TestServer.waitFor(() -> plays() > 0);
        server.answered();
        assertEquals(1, plays());
    }

    @Test
    public void theVideoTabKeepsAndPlaysItsSecondVideoBackFromTheTabsTwoAway() throws Exception {
        System.setProperty(WINDOWS_VISIBLE, "true");
        TestServer.waitFor(ActivityPageUtils::useOneDraw);
        server.requests.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = ((PagerSlidingTabStrip) activity.findViewById(R.id.w5)).tabsContainer;
        TestServer.waitFor(() -> tabs.getChildCount() == 4 && TestServer.showsPlaying(activity, 61, "Ann"));
        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(1);
        TestServer.waitFor(() -> TestServer.showsPlaying(activity, 62, "Bob", "Second") && secondPlays() == 1);

        // Friends, then Me (two tabs past the video tab), back to it; then Tasks and back.
        for (int tab : new int[]{2, 3, 0, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            TestServer.waitFor(() -> tab != 0 || TestServer.showsPlaying(activity, 62, "Bob", "Second"));
        }
        server.answered();
        assertEquals(1, secondPlays());
    }

    @Test
    public void theServersLaterTabListKeepsTheVideoTabOnItsSecondVideo() throws Exception {
        System.setProperty(WINDOWS_VISIBLE, "true");
        TestServer.waitFor(ActivityPageUtils::useOneDraw);
        noTabList = true;
        server.requests.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = ((PagerSlidingTabStrip) activity.findViewById(R.id.w5)).tabsContainer;
        TestServer.waitFor(() -> TestServer.showsPlaying(activity, 61, "Ann"));
        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(1);
        TestServer.waitFor(() -> TestServer.showsPlaying(activity, 62, "Bob", "Second"));
        assertEquals(1, tabs.getChildCount());

        // The server's list [Video, Tasks, Friends, Me] comes at the sign-in that the page's login text opens.
        noTabList = false;
        activity.findViewById(R.id.xh).performClick();
        TestServer.signInOnLoginPage(activity, "1", "p");
        TestServer.waitFor(() -> tabs.getChildCount() == 4 && TestServer.showsPlaying(activity, 62, "Bob", "Second"));
        server.answered();
        assertEquals(2, plays());
    }


    /** The second video's play reports. */
    private static long secondPlays() {
        return server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/") && request.contains(" item_id=62&")).count();
    }

    private static long plays() {
        return server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/")).count();
    }
}
