package com.ss.android.ugc.live.ad.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The video tab's ad page, the ad coming from the API server stand-in after a video: once its video
 * plays, the pager's action button shows on a colour of its own and opens the ad's page, and the
 * page's comment entry opens its comment list, whose first row, the ad's, opens the ad's page too;
 * the comments of the video after it hold no ad row; its report icon opens a share panel of the ad's
 * actions only, whose Report opens the ad's report.
 * When its video first ends, the action guide covers the page and the video waits until Replay.
 * When its second loop ends, the action guide shows again over its loaded web page, or, while that page
 * has not loaded, the detail guide shows each word of the ad's category once, though the page binds
 * the guide twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DetailAdFragmentTest {
    private static final String VIDEO = "'video':{'uri':'v%1$d','url_list':['https://media.example/v%1$d.mp4'],'width':720,'height':1280,'duration':15}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann'}],"
            + "'videos':[{'id':11,'author_id':1,'create_time':1700000300,'allow_comment':true," + String.format(VIDEO, 11) + "},"
            + "{'id':12,'author_id':1,'create_time':1700000200,'allow_comment':true," + String.format(VIDEO, 12) + "}],"
            + "'ads':[{'id':61,'tab_ids':[5],'create_time':1700000250,'type':'web','show_position':2,'title':'Spring sale',"
            + "'web_url':'https://shop.example/spring','app_category':'game card','guide_show_loop':2,'mask_type':2,'author':{'id':61,'nickname':'Bay shop'}," + String.format(VIDEO, 61) + ","
            + "'allow_comment_convert':true,'comment_info':{'comment_text':'Spring sale, half price'}}],"
            + "'comments':[{'id':71,'item_id':61,'user_id':1,'text':'nice'},{'id':72,'item_id':12,'user_id':1,'text':'fine'}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video',"
            + "'feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}]}");

    @Before
    public void windowsVisible() {
        System.setProperty(WINDOWS_VISIBLE, "true");
    }

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
    }

    /** Starts the app, swipes from the first video to the ad and waits for the pager's action button that its play shows. */
    private static MainActivity showAd() throws Exception {
        // The pager's slide-up guide has been seen. Its Lottie runs on real time and loads on another thread, and
        // each frame it asks for moves the looper's clock on: when it starts as the ad does, one wait below plays
        // the ad's 15 s video to its end.
        Properties.SHOW_FIRST_GUIDANCE.setValue(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            // The server's tab list may come after the feed and make the video tab anew: the swipe is on the pager shown.
            ViewPager pager = ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager");
            if (pager.getWindowToken() != null && pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 0) {
                pager.setCurrentItem(1);
            }
            return activity.findViewById(R.id.vt).isShown();
        });
        return activity;
    }

    @Test
    public void thePagersActionButtonShowsOnItsColourAndOpensTheAdsPage() throws Exception {
        MainActivity activity = showAd();
        View button = activity.findViewById(R.id.vt);

        assertEquals(255, ((ColorDrawable) button.findViewById(R.id.ahn).getBackground()).getAlpha());
        button.performClick();
        // The pager posts the tap to the page.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://shop.example/spring"), Shadows.shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theCommentEntryOpensTheAdsCommentListWithItsAdRowThatTheVideosLacks() throws Exception {
        MainActivity activity = showAd();

        activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.p4).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments.findViewById(R.id.q3).isShown());
        TestServer.waitFor(() -> comments.findViewById(R.id.qp) != null);
        comments.findViewById(R.id.qp).performClick();
        assertEquals(Uri.parse("https://shop.example/spring"), Shadows.shadowOf(activity).getNextStartedActivity().getData());

        comments.dismiss();
        ((ViewPager) ReflectionHelpers.getField(activity.getDetailFragments(), "mViewPager")).setCurrentItem(2);
        // ButterKnife takes the next tap once the looper has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps the ad and the video after it.
        activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.p4).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != comments && ShadowDialog.getLatestDialog().isShowing());
        Dialog videos = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> TestServer.texts(videos.getWindow().getDecorView()).contains("fine"));
        assertNull(videos.findViewById(R.id.qp));
    }

    @Test
    public void theReportIconShowsTheAdsActionsOnlyAndReportOpensTheAdsReport() throws Exception {
        MainActivity activity = showAd();

        activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rb).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertFalse(panel.findViewById(R.id.sz).isShown());
        RecyclerView actions = panel.findViewById(R.id.t1);
        TestServer.waitFor(() -> actions.getChildCount() == 2);
        assertEquals(Arrays.asList(activity.getString(R.string.mc), activity.getString(R.string.acq)), TestServer.texts(actions));
        actions.getChildAt(0).performClick();

        assertFalse(panel.isShowing());
        Intent report = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(61L, report.getLongExtra("ad_id", 0));
    }

    @Test
    public void theFirstEndOfTheAdsVideoShowsTheActionGuideUntilReplay() throws Exception {
        MainActivity activity = showAd();
        View page = activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView();
        View guide = page.findViewById(R.id.a0e);
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        assertFalse(guide.isShown());

        // The video lasts 15 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestServer.waitFor(guide::isShown);
        assertEquals("View details", ((TextView) page.findViewById(R.id.ad_guide_text)).getText().toString());
        assertFalse(player.isPlaying());
        page.findViewById(R.id.s_).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShown());
        assertTrue(player.isPlaying());
    }

    @Test
    public void theSecondLoopShowsTheActionGuideAgainOverItsLoadedWebPage() throws Exception {
        MainActivity activity = showAd();
        View page = activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView();
        View guide = page.findViewById(R.id.a0e);
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestServer.waitFor(() -> guide.isShown() && webView(guide) != null);
        // The guide's web page loads as a device's web view would finish it.
        WebView web = webView(guide);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/spring");
        page.findViewById(R.id.s_).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShown());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestServer.waitFor(guide::isShown);
        assertFalse(player.isPlaying());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    @Test
    public void theAdsCategoryShowsOnceAsTheDetailGuidesLabels() throws Exception {
        MainActivity activity = showAd();
        View page = activity.getDetailFragments().getChildFragmentManager().getFragments().get(1).getView();
        View labels = page.findViewById(R.id.a0k);

        // The page binds the detail guide twice as it comes; the guide shows as the ad's second loop ends.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestServer.waitFor(page.findViewById(R.id.a0e)::isShown);
        page.findViewById(R.id.s_).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestServer.waitFor(labels::isShown);
        assertEquals(Arrays.asList("game", "card"), TestServer.texts(labels));
    }
}
