package com.ss.android.ugc.live.main.fragment.onedraw;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
 * page comes, the pager keeps that page, it shows the first video and the player plays it, and its web
 * entry when the video has one (a tap opens the entry's page in a dialog). Tapping
 * the shown tab refreshes it, its share sheet offers "not interested" (the tab allows it), which
 * takes the video out of the pager, and shares to a platform, the one-draw main page hands the
 * activity's touches to the video page, an ad's page shows its dislike icon, action button and
 * card as its video plays, and an app ad's download starts with one tap on wifi (the pager's action
 * button then reads "Install now") and waits for wifi on mobile data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DrawFragmentTest {
    private static final String MEDIA = "{'type':3,'item':{'id':%1$d,'id_str':'%1$d','allow_dislike':true,'video':{'uri':'v%1$d',"
            + "'url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15},'author':{'id':%1$d,'nickname':'%2$s'}}}";
    /** An app ad whose package downloads from the test's server. */
    private static final String APP_AD = "{'type':5,'item':{'id':71,'type':'app','show_position':2,'title':'Game','app_name':'Game','package':'com.example.game','author':{'id':7,'nickname':'Studio'},"
            + "'download_url':'http://127.0.0.1:%d/game.apk','video':{'uri':'v71','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    private String feed = String.format(MEDIA, 61, "Ann") + "," + String.format(MEDIA, 62, "Bob");
    // The settings that the app fetches at start, whenever that answer lands.
    private String settings = "{}";
    // The requests are what most of these check, and the ads here are the tests' own.
    @Rule
    public TestServer server = TestServer.answering(r -> r.split("[? ]")[0].endsWith("/feed/")
            ? "{'status_code':0,'data':[" + feed + "],'extra':{'has_more':false}}"
            : "{'status_code':0,'data':" + (r.startsWith("/hotsoon/settings/") ? settings : "{}") + "}");

    @Before
    public void windowsVisible() {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless
        // this is set (or graphics are native).
        System.setProperty(WINDOWS_VISIBLE, "true");
    }

    @After
    public void tearDown() {
        SettingUtil.updateSettings(new JSONObject());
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
        assertTrue(player.isPlaying());
        assertEquals(61L, player.getPlayingMedia().getId());
        assertTrue(player.getCurPlayTime() > 0);
    }

    @Test
    public void theKeptFirstPageShowsItsVideosWebEntryWhichOpensItsPage() throws Exception {
        feed = String.format(MEDIA, 61, "Ann").replace("'allow_dislike'", "'operate_info':{'type':1,'scheme_url':'https://op.example/page'},'allow_dislike'");
        MainActivity activity = launch();
        View entry = firstPage(activity).findViewById(R.id.eo);

        TestServer.waitFor(entry::isShown);
        entry.performClick();
        idle(5);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("musicShowDialog").isAdded());
    }

    @Test
    public void anEmptyFeedLeavesTheStreamsPlaceholderWithNothingToPlay() throws Exception {
        feed = "";
        DetailFragments pager = launch().getDetailFragments();

        assertEquals(1, pager.getChildFragmentManager().getFragments().size());
        assertFalse(isPlaying(pager));
    }

    @Test
    public void tappingTheShownTabRefreshesItsFeedAndSendsTheUnwatchedBack() throws Exception {
        MainActivity activity = launch();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);

        ((PagerSlidingTabStrip) main.getView().findViewById(R.id.w5)).tabsContainer.getChildAt(0).performClick();
        idle(30);

        assertTrue(requested("/feed/", "req_from=draw_click_top_tab"));
        assertTrue(requested("/hotsoon/item/mark_unread/", "source=video"));
    }

    @Test
    public void notInterestedFromTheVideoTabsShareSheetIsSentAndTheVideoLeavesThePager() throws Exception {
        MainActivity activity = launch();
        View page = firstPage(activity);

        page.findViewById(R.id.p1).performClick();
        idle(5);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getContext().getString(R.string.mb)).performClick();
        idle(30);

        assertTrue(requested("/hotsoon/item/dislike/", "item_id=61"));
        ViewPager pager = ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager");
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Bob", ((TextView) firstPage(activity).findViewById(R.id.hj)).getText().toString());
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

    @Test
    public void aSlideRightOnTheOneDrawMainPageOpensTheAuthorsProfile() throws Exception {
        settings = "{'lite_use_one_draw':true}";
        SettingUtil.updateSettings(new JSONObject(settings.replace('\'', '"')));
        MainActivity activity = launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.i2) instanceof MainTabFragment);

        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int step = 1; step <= 5; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100 + step * 80, 800, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 500, 800, 0));
        idle(5);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(61L, started.getLongExtra("user_id", 0));
    }

    /** Swipes to an app ad after the video tab's first video, on the given network; its video plays. Gives the ad's page. */
    private View swipeToAppAd(int networkType) throws Exception {
        feed = String.format(MEDIA, 61, "Ann") + "," + String.format(APP_AD, server.port());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = launch();

        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(1);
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

        assertTrue(requested("/game.apk", ""));
        assertEquals(1, TTDownloader.inst(RuntimeEnvironment.getApplication()).getFinishedBindings().size());
        TestServer.waitFor(() -> TestServer.texts(page.getRootView().findViewById(R.id.vt)).contains("Install now"));
    }

    @Test
    public void onMobileDataTheAdsAppWaitsForWifi() throws Exception {
        tapAppAdDownload(ConnectivityManager.TYPE_MOBILE);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ahp), ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/game.apk", ""));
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
