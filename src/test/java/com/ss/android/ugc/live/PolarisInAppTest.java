package com.ss.android.ugc.live;

import android.view.View;

import com.bytedance.polaris.feature.RedPacketActivity;
import com.bytedance.polaris.feature.RedPacketManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.setting.SettingServiceImpl;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Red packets in the running app: the device registered at start gets the new-user packet, the main
 * screen shows the daily gold dialog the boot answer names, a login refreshes Polaris' account data
 * and the loaded app settings reach Polaris' screens. Polaris goes through the app's own depend, whose
 * requests, like the app's, reach a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisInAppTest {
    private volatile int dailyGold;
    private volatile boolean newUserPacket;
    // Rewards, which the API server stand-in never gives: the new-user red packet and the daily gold its boot answer names.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/boot/")
            ? "{'status_code':0,'data':{'num_gold':" + dailyGold + "}}"
            : newUserPacket && r.startsWith("/luckycat/hotsoon/v1/task/luck_draw") ? "{'err_no':0,'data':{'is_pop':true,'task_status':1,'amount':100}}"
            : "{'status_code':0,'data':{}}");

    @After
    public void tearDown() {
        PolarisDependUtils.INSTANCE.setHsDialogShowing(false);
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
    public void loadedAppSettingsGiveTheRedPacketScreenItsRules() throws Exception {
        ((SettingServiceImpl) ((LiteApplication) RuntimeEnvironment.getApplication()).settingService).onSettingsLoaded(
                new JSONObject("{\"redpacket_settings\":{\"task_rule\":{\"rule_url\":\"https://i.service.example/rule/\"}}}"));
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.polaris_red_packet_rules).getVisibility());
    }
}
