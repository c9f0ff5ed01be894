package com.ss.android.agilelogger;

import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.setting.SettingUtil;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's ALogger writing through ALog into the log folder, where the upload finds it. */
@RunWith(RobolectricTestRunner.class)
public class ALogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        ALog.init(null);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void nothingIsWrittenWhileTheSettingIsOff() throws Exception {
        File dir = folder.newFolder("off");
        ALog.init(new ALogConfig(dir.getPath()));

        ALogger.i("Feed", "feed loaded");

        long now = System.currentTimeMillis();
        assertTrue(ALog.getALogFiles(now - 60_000, now).isEmpty());
    }

    @Test
    public void appLogLinesEndUpInTheLogFileOfTheDay() throws Exception {
        File dir = folder.newFolder("alog");
        ALog.init(new ALogConfig(dir.getPath()));
        // ALogger writes only while the server's enable_alog setting is on
        SettingUtil.updateSettings(new JSONObject().put("enable_alog", 1));

        ALogger.i("Feed", "feed loaded");
        ALogger.e("Feed", "load failed", new IllegalStateException("boom"));

        long now = System.currentTimeMillis();
        List<String> files = ALog.getALogFiles(now - 60_000, now);
        assertEquals(1, files.size());
        String text = new String(Files.readAllBytes(new File(files.get(0)).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("4/Feed: feed loaded"));
        assertTrue(text.contains("6/Feed: load failed"));
        assertTrue(text.contains("IllegalStateException: boom"));
    }
}
