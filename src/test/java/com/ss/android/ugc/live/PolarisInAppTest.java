package com.ss.android.ugc.live;

import android.view.View;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;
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
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Red packets in the running app: the device registered at start gets the new-user packet, the main
 * screen shows the daily gold dialog the boot answer names, a login refreshes Polaris' account data
 * and the loaded app settings reach Polaris' screens. Polaris' own requests are answered by a fake
 * network depend, the app's by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PolarisInAppTest {
    private volatile int dailyGold;
    // The API server stand-in's boot answer names no daily gold.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/boot/")
            ? "{'status_code':0,'data':{'num_gold':" + dailyGold + "}}" : "{'status_code':0,'data':{}}");

    @After
    public void tearDown() {
        PolarisDependUtils.INSTANCE.setHsDialogShowing(false);
    }

    @Test
    public void theRegisteredDeviceGetsTheNewUserRedPacketOnTheMainScreen() throws Exception {
        FakeFoundationDepend network = new FakeFoundationDepend();
        network.answer = "{\"err_no\":0,\"data\":{\"is_pop\":true,\"task_status\":1,\"amount\":100}}";
        RedPacketManager manager = RedPacketManager.inst();
        IPolarisFoundationDepend before = manager.mFoundationDepend;
        ReflectionHelpers.setField(manager, "mFoundationDepend", network);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestServer.waitFor(() -> manager.mRedPacketGuideDialog != null && manager.mRedPacketGuideDialog.isShowing());
            manager.mRedPacketGuideDialog.findViewById(R.id.a71).performClick();
        } finally {
            ReflectionHelpers.setField(manager, "mFoundationDepend", before);
        }
        String request = network.requestedUrls.get(0);
        assertTrue(request, request.contains("/task/luck_draw") && request.contains("device_id=" + AppLog.getServerDeviceId()));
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
        FakeFoundationDepend network = new FakeFoundationDepend();
        network.login = true;
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = network;
        Polaris.init(config);
        User me = new User();
        me.setId(7L);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(me);
        TestServer.waitFor(() -> network.requestedUrls.stream().anyMatch(url -> url.contains("/task/treasure_detail")));
    }

    @Test
    public void loadedAppSettingsGiveTheRedPacketScreenItsRules() throws Exception {
        ((SettingServiceImpl) ((LiteApplication) RuntimeEnvironment.getApplication()).settingService).onSettingsLoaded(
                new JSONObject("{\"redpacket_settings\":{\"task_rule\":{\"rule_url\":\"https://i.service.example/rule/\"}}}"));
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.polaris_red_packet_rules).getVisibility());
    }
}
