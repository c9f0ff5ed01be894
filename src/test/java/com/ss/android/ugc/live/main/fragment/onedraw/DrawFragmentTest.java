package com.ss.android.ugc.live.main.fragment.onedraw;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.follow.FollowMainFragmentTest;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's video tab enters its feed's stream on a placeholder page; when the stream's first
 * page comes, the pager keeps that page, it shows the first video and the player plays it. Tapping
 * the shown tab refreshes it, its share sheet offers "not interested" (the tab allows it), which
 * takes the video out of the pager, and shares to a platform, an ad's page shows its dislike icon,
 * action button and card as its video plays, and an app ad's download starts with one tap on wifi
 * (the pager's action button then reads "Install now", also as the ad plays again after a swipe away
 * and back, and in place of the comment bar after the Follow tab and back) and waits for wifi on mobile data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DrawFragmentTest {
    private static final String VIDEO = "'video':{'uri':'v%1$d','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    /** The ad's app package, which the API server stand-in does not serve; a class rule, so its port is known when the feed is written. */
    @ClassRule
    public static TestServer downloads = TestServer.answering(r -> r.startsWith("/game.apk") ? "apk" : null);
    /** The video tab's feed: Ann's video, Bob's, then an app ad; the Follow tab; the user 7 signs in with "1" and "p". */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':61,'nickname':'Ann'},{'id':62,'nickname':'Bob'},{'id':7,'mobile':'1','password':'p'}],"
            + "'videos':[{'id':61,'author_id':61,'create_time':1700000300,"
            + String.format(VIDEO, 61) + "},{'id':62,'author_id':62,'create_time':1700000200," + String.format(VIDEO, 62) + "}],"
            + "'ads':[{'id':71,'tab_ids':[5],'create_time':1700000100,'type':'app','show_position':2,'title':'Game','app_name':'Game',"
            + "'package':'com.example.game','author':{'id':7,'nickname':'Studio'},'download_url':'http://127.0.0.1:" + downloads.port() + "/game.apk',"
            + String.format(VIDEO, 71) + "}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video','feed_type':'video',"
            + "'show_default':1,'style':2,'type':1,'source':1002,'dislike':1}," + FollowMainFragmentTest.FOLLOW_TAB + "]}");

    @Before
    public void windowsVisible() {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless
        // this is set (or graphics are native).
        System.setProperty(WINDOWS_VISIBLE, "true");
        downloads.requests.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
    }

    /** Starts the launcher and waits for the feed's network answer and the play it leads to, at most ten seconds. */
    private static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 80 || (!isPlaying(activity.getDetailFragments()) && System.currentTimeMillis() < deadline); i++) {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            idle(1);
        }
        return activity;
    }

    private static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private boolean requested(String start, String part) {
        return server.requests.stream().anyMatch(request -> request.startsWith(start) && request.contains(part));
    }

    private static View firstPage(MainActivity activity) {
        return activity.getDetailFragments().getChildFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void theKeptFirstPageShowsAndPlaysTheStreamsFirstVideo() throws Exception {
        DetailFragments pager = launch().getDetailFragments();

        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertEquals("Ann", ((TextView) pages.get(0).getView().findViewById(R.id.hj)).getText().toString());
        assertEquals("Bob", ((TextView) pages.get(1).getView().findViewById(R.id.hj)).getText().toString());
        PlayerManager player = ReflectionHelpers.getField(pager, "playerManager");
        TestServer.waitFor(() -> player.isPlaying() && player.getCurPlayTime() > 0);
        assertEquals(61L, player.getPlayingMedia().getId());
    }

    @Test
    public void tappingTheShownTabRefreshesItsFeedAndSendsTheUnwatchedBack() throws Exception {
        MainActivity activity = launch();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);

        ((PagerSlidingTabStrip) main.getView().findViewById(R.id.w5)).tabsContainer.getChildAt(0).performClick();

        TestServer.waitFor(() -> requested("/feed/", "req_from=draw_click_top_tab") && requested("/hotsoon/item/mark_unread/", "source=video"));
    }

    @Test
    public void notInterestedFromTheVideoTabsShareSheetIsSentAndTheVideoLeavesThePager() throws Exception {
        TestServer.logIn("1", "p");
        MainActivity activity = launch();
        View page = firstPage(activity);

        page.findViewById(R.id.p1).performClick();
        idle(5);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getContext().getString(R.string.mb)).performClick();
        TestServer.waitFor(() -> "Bob".contentEquals(((TextView) firstPage(activity).findViewById(R.id.hj)).getText()));

        assertTrue(requested("/hotsoon/item/dislike/", "item_id=61"));
    }

    @Test
    public void sharingTheVideoToAPlatformIsRememberedAndCounted() throws Exception {
        View page = firstPage(launch());

        page.findViewById(R.id.p1).performClick();
        idle(5);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getContext().getString(R.string.ahj)).performClick();
        idle(5);

        assertEquals("weixin", Graph.combinationGraph().provideIShareDialogHelper().getLastSharePlatform().getKey());
        TestServer.waitFor(() -> requested("/hotsoon/item/reaction/_share/", "item_id=61"));
    }

    /** Swipes to the app ad after the video tab's two videos, on the given network; its video plays. Gives the ad's page. */
    private View swipeToAppAd(int networkType) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = launch();

        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(2);
        for (int i = 0; i < 10; i++) {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            idle(1);
        }
        List<Fragment> pages = activity.getDetailFragments().getChildFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getView();
    }

    /** Swipes to the app ad and taps its download button. Gives the ad's page. */
    private View tapAppAdDownload(int networkType) throws Exception {
        View page = swipeToAppAd(networkType);
        page.findViewById(R.id.a0a).performClick();
        idle(60);
        return page;
    }

    @Test
    public void theAdPageShowsItsDislikeIconActionButtonAndCardAsItsVideoPlays() throws Exception {
        View page = swipeToAppAd(ConnectivityManager.TYPE_WIFI);

        View dislike = page.findViewById(R.id.rb);
        assertTrue(dislike.isShown());
        // A small icon in the title bar, not a cover over the page that takes every tap.
        assertTrue(dislike.getHeight() > 0 && dislike.getHeight() * 4 < page.getHeight());
        // The pager's action button, in place of its comment bar and of the page's comment entry.
        assertTrue(page.getRootView().findViewById(R.id.vt).isShown());
        assertFalse(page.findViewById(R.id.ma).isShown());
        View action = page.findViewById(R.id.a0a);
        TestServer.waitFor(() -> action.isShown() && action.getHeight() > 0);
        assertTrue(action.getHeight() * 4 < page.getHeight());
    }

    @Test
    public void oneTapOnWifiDownloadsTheAdsApp() throws Exception {
        View page = tapAppAdDownload(ConnectivityManager.TYPE_WIFI);

        TestServer.waitFor(() -> TTDownloader.inst(RuntimeEnvironment.getApplication()).getFinishedBindings().size() == 1);
        assertEquals(1, downloads.requests.stream().filter(r -> r.startsWith("/game.apk")).count());
        TestServer.waitFor(() -> TestServer.texts(page.getRootView().findViewById(R.id.vt)).contains("Install now"));

        // Away from the ad (its page is let go) and back: the page is made again, and the button
        // reads "Install now" as soon as the ad plays and the button shows.
        ViewPager pager = (ViewPager) page.getParent();
        View root = page.getRootView();
        View button = root.findViewById(R.id.vt);
        for (int item : new int[]{1, 0, 1}) {
            pager.setCurrentItem(item);
            idle(10);
        }
        assertFalse(button.isShown());
        pager.setCurrentItem(2);
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(root);
            return button.isShown();
        });
        assertTrue(TestServer.texts(button).contains("Install now"));

        // The Follow tab and back: the ad plays on, and its button shows again.
        View main = root.findViewById(R.id.i2);
        FollowMainFragmentTest.tapTab(main, R.id.w5, "Follow");
        TestServer.waitFor(() -> !button.isShown());
        FollowMainFragmentTest.tapTab(main, R.id.w5, "Video");
        TestServer.waitFor(button::isShown);
        assertTrue(TestServer.texts(button).contains("Install now"));
        assertFalse(root.findViewById(R.id.vs).isShown());
    }

    @Test
    public void onMobileDataTheAdsAppWaitsForWifi() throws Exception {
        tapAppAdDownload(ConnectivityManager.TYPE_MOBILE);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ahp), ShadowToast.getTextOfLatestToast());
        assertTrue(downloads.requests.stream().noneMatch(r -> r.startsWith("/game.apk")));
    }

    /** The row of the share panel that shows the given name. */
    private static View row(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isPlaying(DetailFragments pager) {
        PlayerManager player = pager == null ? null : ReflectionHelpers.getField(pager, "playerManager");
        return player != null && player.isPlaying();
    }
}
