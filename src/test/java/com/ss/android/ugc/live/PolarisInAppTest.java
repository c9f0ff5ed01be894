package com.ss.android.ugc.live;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.polaris.browser.PolarisBrowserActivity;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisImageView;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.feature.ProfitRemindManager;
import com.bytedance.polaris.feature.RedPacketActivity;
import com.bytedance.polaris.feature.RedPacketManager;
import com.bytedance.polaris.feature.ui.ProfitRemindDialog;
import com.bytedance.polaris.model.PolarisTab;
import com.bytedance.polaris.model.ProfitRemindConfig;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.detail.polaris.RoundCornerProgressBar;
import com.ss.android.ugc.live.detail.polaris.TaskRedpacketView;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.polaris.depend.PolarisMockLoginActivity;
import com.ss.android.ugc.live.polaris.popup.DailyGoldBonusDialog;
import com.ss.android.ugc.live.polaris.popup.GoRedpacketDialog;
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red packets in the running app: the device registered at start gets the new-user packet, which
 * opens once the user logs in on Polaris' login screen (the login refreshes Polaris' account data)
 * and on the red packet page, with the rules the server's settings name, shows the confirmed amount;
 * the main screen shows the daily gold dialog the boot answer names, a refused video task award is
 * asked once while the video plays on, the drawn bar follows the play time of an unfinished task (an
 * award's gold text held within it) and stops when the user pauses the video, a video played to its end
 * fills the gold egg, the bar of a user who has not opened the red packet page for days shows its
 * inactive state in another colour and offers to open it, the active bar opens
 * the half-screen page its settings name, and the profit reminder colours its amount, even one that
 * ends its line, over its background; a refresh of Polaris' tabs answers the caller that asked for
 * it. Polaris goes through the app's own depend, whose
 * requests, like the app's, reach the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisInAppTest {
    /** The half-screen page that the video page's active bar opens (settings' redpacket_progress_jump_url). */
    private static final String HALF_PAGE = "https://i.service.example/redpacket/progress/?webview_height=300&webview_gravity=bottom";
    private static volatile boolean dailyGold;
    private static volatile boolean newUserPacket;
    private static volatile boolean videoAward;
    // A class rule, so that the host is set when the application starts and asks for its settings: a
    // one-second video task and a one-hour one, a one-video gold egg, the red packet page's rules and
    // half-screen page. The user 7 signs in with "13700137007" and "p". Rewards, which the stand-in never
    // gives: the new-user red packet, its confirmation, the daily gold its boot answer names and a video
    // task's award.
    @ClassRule
    public static TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'13700137007','password':'p'},{'id':8,'nickname':'Ann'}],"
            + "'videos':[{'id':61,'author_id':8,'create_time':1700000300,'video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video','feed_type':'video',"
            + "'show_default':1,'style':2,'type':1,'source':1002}],"
            + "'settings':{'redpacket_video_task_durations':[1000,3600000],'gold_egg_task_goal':1,"
            + "'redpacket_settings':{'task_rule':{'rule_url':'https://i.service.example/rule/'}},"
            + "'redpacket_progress_jump_url':'" + HALF_PAGE + "'}}",
            r -> dailyGold && r.startsWith("/hotsoon/boot/") ? "{'status_code':0,'data':{'num_gold':1}}"
                    : newUserPacket && r.startsWith("/luckycat/hotsoon/v1/task/luck_draw") ? "{'err_no':0,'data':{'is_pop':true,'task_status':1,'amount':100,"
                            + "'confirm_url':'https://i.service.example/redpacket/confirm/'}}"
                    : newUserPacket && r.startsWith("/redpacket/confirm/") ? "{'err_no':0,'data':{'amount':550,'redpack_title':'Welcome','button_text':'Earn more'}}"
                    : videoAward && r.startsWith("/luckycat/hotsoon/v1/task/done/video_task") ? "{'err_no':0,'data':{'score_amount':10}}"
                    : null);

    @Before
    public void settingsLoaded() throws Exception {
        TestServer.waitFor(() -> PolarisTaskManager.GOLD_EGG_GOAL.getValue() == 1);
        server.requests.clear();
    }

    @After
    public void tearDown() {
        dailyGold = false;
        newUserPacket = false;
        videoAward = false;
        PolarisDependUtils.INSTANCE.setHsDialogShowing(false);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void theRegisteredDeviceGetsTheNewUserRedPacketWhichOpensOnceTheUserLogsIn() throws Exception {
        newUserPacket = true;
        RedPacketManager manager = RedPacketManager.inst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> manager.mRedPacketGuideDialog != null && manager.mRedPacketGuideDialog.isShowing());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/luck_draw")
                && r.contains("device_id=" + AppLog.getServerDeviceId())));

        // Open: Polaris asks the app's depend for a login, which runs in its login screen.
        manager.mRedPacketGuideDialog.findViewById(R.id.a72).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolarisMockLoginActivity.class.getName(), started.getComponent().getClassName());
        PolarisMockLoginActivity screen = Robolectric.buildActivity(PolarisMockLoginActivity.class, started).setup().get();
        TestServer.signInOnLoginPage(screen, "13700137007", "p");
        TestServer.waitFor(screen::isFinishing);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/treasure_detail")));

        // The red packet page, with the rules the server's settings name, opens the packet: confirmed, its amount shows.
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), started.getComponent().getClassName());
        RedPacketActivity page = Robolectric.buildActivity(RedPacketActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.polaris_red_packet_rules).getVisibility());
        page.findViewById(R.id.polaris_red_packet_open).performClick();
        TextView amount = page.findViewById(R.id.polaris_red_packet_amount);
        TestServer.waitFor(() -> amount.getVisibility() == View.VISIBLE);
        assertEquals("5.50", amount.getText().toString());
        TextView goTask = page.findViewById(R.id.polaris_red_packet_go_task);
        assertEquals(View.VISIBLE, goTask.getVisibility());
        assertEquals("Earn more", goTask.getText().toString());
    }

    @Test
    public void theMainScreenShowsTheDailyGoldDialogTheBootAnswerNames() throws Exception {
        dailyGold = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("polaris_startup_dialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("polaris_startup_dialog") instanceof DailyGoldBonusDialog);
    }

    @Test
    public void theProfitReminderColoursAnAmountThatEndsItsLineOverItsBackground() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ProfitRemindConfig config = ProfitRemindConfig.extract(new JSONObject(
                "{'type':2,'is_pop_up':true,'first_line':'Your apprentice','second_line':'brought you 5','cash':500}"));
        assertTrue(ProfitRemindManager.inst().showProfitRemindDialog(config));
        ProfitRemindDialog dialog = ReflectionHelpers.getField(ProfitRemindManager.inst(), "dialog");
        CharSequence text = ((TextView) dialog.findViewById(R.id.a6t)).getText();
        assertEquals("brought you 5", text.toString());
        Spanned cash = (Spanned) text;
        ForegroundColorSpan[] coloured = cash.getSpans(0, cash.length(), ForegroundColorSpan.class);
        assertEquals(1, coloured.length);
        assertEquals("5", cash.subSequence(cash.getSpanStart(coloured[0]), cash.getSpanEnd(coloured[0])).toString());
        // The background picture's view lies behind the texts.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.nu)).getChildAt(0) instanceof IPolarisImageView);
    }

    @Test
    public void aTabRefreshAnswersTheCallerThatAskedForIt() throws Exception {
        List<Object> heard = new ArrayList<>();
        Polaris.refreshPolarisTab(true, new IPolarisCallback<PolarisTab>() {
            @Override
            public void onSuccess(PolarisTab tab) {
                heard.add(tab);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                heard.add(errCode);
            }
        });
        TestServer.waitFor(() -> !heard.isEmpty());
        assertTrue(String.valueOf(heard), heard.get(0) instanceof PolarisTab);
    }

    /** Signs in and starts the app on its video tab, until the video plays. */
    private static MainActivity playAsSignedIn() throws Exception {
        TestServer.logIn("13700137007", "p");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return activity.getDetailFragments() != null && ((PlayerManager) ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager")).isPlaying();
        });
        return activity;
    }

    @Test
    public void aRefusedVideoTaskAwardIsNotAskedAgainAsTheVideoPlaysOn() throws Exception {
        MainActivity activity = playAsSignedIn();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return videoTaskAsks() > 0;
        });
        // The video plays on for three more seconds, past the refusal.
        runFor(3000);
        assertEquals(1, videoTaskAsks());
    }

    @Test
    public void aVideoPlayedToItsEndFillsTheGoldEgg() throws Exception {
        playAsSignedIn();
        // The video lasts 15 s.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/done/gold_egg")));
    }

    @Test
    public void theBarFollowsThePlayTimeBeforeTheTaskIsFull() throws Exception {
        videoAward = true;
        Fragment page = playAsSignedIn().getDetailFragments().getChildFragmentManager().getFragments().get(0);
        TaskRedpacketView bar = page.getView().findViewById(R.id.view_task_redpacket);
        RoundCornerProgressBar drawn = bar.getProgressBar();
        // The first task is awarded as the video plays; the bar, emptied, then fills with the play time of the second.
        TestServer.waitFor(() -> PolarisTaskManager.INSTANCE.getVideoTaskFinishCount() == 1 && bar.isShown()
                && drawn.getProgress() > 0 && drawn.getProgress() < 9900);
        // The award's gold text ("+10") is held within the ring.
        assertTrue(bar.goldTv.getText().toString().endsWith("+10") && bar.goldTv.getWidth() <= drawn.getWidth()
                && bar.goldTv.getHeight() <= drawn.getHeight());
        // Its outline, drawn over its bounds, has a size; it grows as the video plays and stops once the user pauses it
        // (a tap shows the player's controls, the next one, a moment later, is on their pause button).
        assertTrue(drawn.getWidth() > 0 && drawn.getHeight() > 0);
        int played = drawn.getProgress();
        TestServer.waitFor(() -> drawn.getProgress() > played);
        // The player's pause mark shows only after a tapped pause, not while the video plays.
        assertFalse(page.getView().findViewById(R.id.ri).isShown());
        page.getView().findViewById(R.id.a2k).performClick();
        ShadowLooper.idleMainLooper();
        page.getView().findViewById(com.ss.android.ugc.live.R.id.icon).performClick();
        runFor(300);
        int paused = drawn.getProgress();
        runFor(1000);
        assertEquals(paused, drawn.getProgress());
    }

    /** Lets the app run for the given time, its main looper's clock going on with it. */
    private static void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private long videoTaskAsks() {
        return server.requests.stream().filter(r -> r.startsWith("/luckycat/hotsoon/v1/task/done/video_task")).count();
    }

    @Test
    public void theBarOfAUserAwayFromTheRedPacketPageForAWeekOffersToOpenIt() throws Exception {
        Properties.ENTER_REDPACKET_TIME.setValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        MainActivity activity = playAsSignedIn();
        Fragment page = activity.getDetailFragments().getChildFragmentManager().getFragments().get(0);
        TaskRedpacketView bar = page.getView().findViewById(R.id.view_task_redpacket);
        TestServer.waitFor(() -> bar.isShown() && bar.isInactive());
        // Its inactive disc shows, in another colour than the active state's, without the active state's ring.
        View inactive = bar.findViewById(R.id.a34);
        assertTrue(inactive.isShown() && !bar.getProgressBar().isShown() && ((GradientDrawable) inactive.getBackground()).getColor().getDefaultColor()
                != ((GradientDrawable) bar.findViewById(R.id.a35).getBackground()).getColor().getDefaultColor());

        bar.performClick();
        TestServer.waitFor(() -> prompt(page) != null && prompt(page).getDialog().isShowing());
        GoRedpacketDialog prompt = prompt(page);
        prompt.getDialog().findViewById(R.id.sm).performClick();

        assertEquals(PolarisBrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PolarisTaskManager.INSTANCE.isRedpacketInactive());
        TestServer.waitFor(() -> !prompt.isAdded());
    }

    @Test
    public void theActiveBarOpensTheHalfScreenPageTheSettingsName() throws Exception {
        Properties.ENTER_REDPACKET_TIME.setValue(System.currentTimeMillis());
        Fragment page = playAsSignedIn().getDetailFragments().getChildFragmentManager().getFragments().get(0);
        TaskRedpacketView bar = page.getView().findViewById(R.id.view_task_redpacket);
        TestServer.waitFor(() -> bar.isShown() && !bar.isInactive());

        bar.performClick();
        TestServer.waitFor(() -> halfPage(page) != null && halfPage(page).getDialog() != null && halfPage(page).getDialog().isShowing());
        assertEquals(HALF_PAGE, halfPage(page).getArguments().getString("url"));
    }

    private static DialogFragment halfPage(Fragment page) {
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("redpacket_half_popup");
    }

    /** The prompt the video page's bar opens. */
    private static GoRedpacketDialog prompt(Fragment page) {
        return (GoRedpacketDialog) page.getChildFragmentManager().findFragmentByTag("goRedpacket");
    }
}
