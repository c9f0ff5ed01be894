/*
 * Runs the app's startup under Robolectric and checks what it leaves behind: the graph hands out
 * the launch bootstrap, whose stage record holds both startup stages, and the app start time
 * matches the stored active time. A second test clears the device ids and sends a connectivity
 * broadcast. It then checks that a new monitor record about fetching the plugin list was appended.
 */
package com.ss.android.ugc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.framwork.core.monitor.MonitorManager;
import com.ss.android.common.applog.AppLog;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.app.launch.initialization.HornApp;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.properties.Properties;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app starts: the graph is built and handed out, the launch stages up to app create have run,
 * and the first launch's active time is the launch's start time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiteApplicationTest {

    @Test
    public void startBuildsGraphAndRunsLaunchStages() {
        // @Config names TestLiteApplication; the assert only requires it to be a LiteApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiteApplication);

        BootService bootService = Graph.combinationGraph().provideBootService();
        assertTrue(bootService instanceof LaunchBootstrap);
        // The stage record checked below lives on the bootstrap, so the cast is needed to reach
        // it.
        HornApp horn = ((LaunchBootstrap) bootService).horn();
        assertTrue(horn.hasStaged(HornApp.STAGE_ATTACH_BASE_CONTEXT));
        assertTrue(horn.hasStaged(HornApp.STAGE_APP_CREATE_END));

        long startTime = Graph.combinationGraph().provideILaunchMonitor().getAppStartTime();
        assertTrue(startTime > 0);
        // A first launch stores the start time itself as the active time, so these must be equal.
        assertEquals(startTime, (long) Properties.APP_ACTIVE_TIME.getValue());
        assertTrue(Graph.combinationGraph().hostApp().isNewUser());
    }

    /** A network that comes back asks the plugins for their list, which waits for a device id (cleared here). */
    @Test
    public void networkComingBackUpdatesThePlugins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the work that startup queued, so that records it makes are already in place before
        // the baseline is taken.
        shadowOf(Looper.getMainLooper()).idle();
        // Without device ids, the plugin list request waits and writes the monitor record this
        // test reads.
        AppLog.setDeviceIds(null, null);
        JSONObject last = lastMonitorRecord();

        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();

        // Compares by identity: if the list was empty before, last is null and any appended record
        // passes.
        assertNotSame(last, lastMonitorRecord());
        JSONObject data = lastMonitorRecord().getJSONObject("data");
        assertEquals("plugin_bug_track", data.getString("service"));
        assertEquals("fetch_plugin_list", data.getJSONObject("extra").getString("type"));
    }

    private static JSONObject lastMonitorRecord() {
        List<JSONObject> records = MonitorManager.getInstance().getRecords();
        // Null on an empty list, so the first read above never throws.
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }
}
