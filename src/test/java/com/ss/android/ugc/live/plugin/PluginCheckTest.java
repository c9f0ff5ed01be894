package com.ss.android.ugc.live.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.frameworks.plugin.refactor.PluginInstaller;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.ss.android.ugc.live.TestLiteApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PluginCheckTest {

    /** The framework reports how an install ended; the app's report receiver hands a failure to the plugin monitor. */
    @Test
    public void failedInstallReachesThePluginMonitor() throws Exception {
        File notAnApk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.apk");
        new FileOutputStream(notAnApk).close();

        assertFalse(PluginInstaller.getInstance().install(notAnApk));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject data = null;
        for (JSONObject record : MonitorManager.getInstance().getRecords()) {
            if ("plugin_install".equals(record.getJSONObject("data").optString("service"))) {
                data = record.getJSONObject("data");
            }
        }
        assertNotNull(data);
        assertEquals(-1, data.getInt("status"));
        assertEquals(12000, data.getJSONObject("extra").getInt("plugin_status"));
        assertEquals("Parse plugin apk failed.", data.getJSONObject("extra").getString("reason"));
    }
}
