package com.ss.android.ugc.live.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.bytedance.frameworks.plugin.Mira;
import com.bytedance.frameworks.plugin.refactor.PluginInstaller;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.plugin.graph.PluginGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A feature that needs a plugin which is not installed asks the user to download it; declining
 * reports the check as cancelled for that plugin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PluginCheckTest {

    @Test
    public void missingPluginAsksForDownloadAndDecliningCancels() {
        IPlugin plugin = Graph.binding(PluginGraph.class).provideIPlugin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> cancelled = new ArrayList<>();

        plugin.check(activity, PluginType.PluginTest, "plugin", new IPlugin.Callback() {
            @Override
            public void onSuccess(String packageName) {
                throw new AssertionError("not installed: " + packageName);
            }

            @Override
            public void onCancel(String packageName) {
                cancelled.add(packageName);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(PluginType.PluginTest.getPackageName()), cancelled);
    }

    /** The app starts the plugin framework, so a download the user accepted ends when the framework reports the install. */
    @Test
    public void acceptedDownloadSucceedsWhenThePluginIsInstalled() {
        IPlugin plugin = Graph.binding(PluginGraph.class).provideIPlugin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> installed = new ArrayList<>();

        plugin.check(activity, PluginType.PluginTest, "plugin", new IPlugin.Callback() {
            @Override
            public void onSuccess(String packageName) {
                installed.add(packageName);
            }

            @Override
            public void onCancel(String packageName) {
                throw new AssertionError("cancelled: " + packageName);
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Mira.notifyInstallResult(PluginType.PluginTest.getPackageName(), true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(PluginType.PluginTest.getPackageName()), installed);
    }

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
