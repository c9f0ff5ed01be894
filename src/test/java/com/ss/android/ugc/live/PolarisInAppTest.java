package com.ss.android.ugc.live;

import android.view.View;

import com.bytedance.polaris.feature.RedPacketActivity;
import com.bytedance.polaris.feature.RedPacketManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingServiceImpl;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.polaris.popup.DailyGoldBonusDialog;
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

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Red packets in the running app: the device registered at start gets the new-user packet, the main
 * screen shows the daily gold dialog the boot answer names, a login refreshes Polaris' account data,
 * a refused video task award is asked once while the video plays on, a video played to its end
 * fills the gold egg, and the loaded app settings reach Polaris' screens. Polaris goes through the
 * app's own depend, whose requests, like the app's, reach a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisInAppTest {
    private volatile int dailyGold;
    private volatile boolean newUserPacket;
    private volatile String feed = "";
    // Rewards, which the API server stand-in never gives: the new-user red packet and the daily gold its boot answer names;
    // a task award is refused.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/boot/")
            ? "{'status_code':0,'data':{'num_gold':" + dailyGold + "}}"
            : newUserPacket && r.startsWith("/luckycat/hotsoon/v1/task/luck_draw") ? "{'err_no':0,'data':{'is_pop':true,'task_status':1,'amount':100}}"
            : r.startsWith("/luckycat/hotsoon/v1/task/done/") ? "{'err_no':10007,'err_tips':'This reward is not available to you'}"
            : !feed.isEmpty() && r.split("[? ]")[0].endsWith("/feed/") ? "{'status_code':0,'data':[" + feed + "],'extra':{'has_more':false}}"
            : "{'status_code':0,'data':{}}");

    @After
    public void tearDown() {
        PolarisDependUtils.INSTANCE.setHsDialogShowing(false);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void theRegisteredDeviceGetsTheNewUserRedPacketOnTheMainScreen() throws Exception {
        newUserPacket = true;
        RedPacketManager manager = RedPacketManager.inst();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> manager.mRedPacketGuideDialog != null && manager.mRedPacketGuideDialog.isShowing());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/luck_draw")
                && r.contains("device_id=" + AppLog.getServerDeviceId())));
    }

    @Test
    public void theMainScreenShowsTheDailyGoldDialogTheBootAnswerNames() throws Exception {
        dailyGold = 1;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("polaris_startup_dialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("polaris_startup_dialog") instanceof DailyGoldBonusDialog);
    }

    @Test
    public void aLoginRefreshesPolarisAccountData() throws Exception {
        User me = new User();
        me.setId(7L);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(me);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/treasure_detail")));
    }

    @Test
    public void aRefusedVideoTaskAwardIsNotAskedAgainAsTheVideoPlaysOn() throws Exception {
        feed = "{'type':3,'item':{'id':61,'id_str':'61','video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15},"
                + "'author':{'id':8,'nickname':'Ann'}}}";
        SettingUtil.updateSettings(new JSONObject("{\"redpacket_video_task_durations\":[1000,2000]}"));
        User me = new User();
        me.setId(7L);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(me);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return videoTaskAsks() > 0;
        });
        // The video plays on for three more seconds, past the refusal.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, videoTaskAsks());
    }

    @Test
    public void aVideoPlayedToItsEndFillsTheGoldEgg() throws Exception {
        feed = "{'type':3,'item':{'id':62,'id_str':'62','video':{'uri':'v62','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}}";
        SettingUtil.updateSettings(new JSONObject("{\"gold_egg_task_goal\":1}"));
        User me = new User();
        me.setId(7L);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(me);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return player.isPlaying();
        });
        // The video lasts 15 s.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/luckycat/hotsoon/v1/task/done/gold_egg")));
    }

    private long videoTaskAsks() {
        return server.requests.stream().filter(r -> r.startsWith("/luckycat/hotsoon/v1/task/done/video_task")).count();
    }

    @Test
    public void loadedAppSettingsGiveTheRedPacketScreenItsRules() throws Exception {
        ((SettingServiceImpl) ((LiteApplication) RuntimeEnvironment.getApplication()).settingService).onSettingsLoaded(
                new JSONObject("{\"redpacket_settings\":{\"task_rule\":{\"rule_url\":\"https://i.service.example/rule/\"}}}"));
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.polaris_red_packet_rules).getVisibility());
    }
}
