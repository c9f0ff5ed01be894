package com.tt.android.qualitystat;

import com.tt.android.qualitystat.constants.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QualityStatTest {

    private enum TestScene implements Scene {
        Tab;

        @Override
        public String getMainScene() {
            return "Feed";
        }

        @Override
        public String getSubScene() {
            return name();
        }

        @Override
        public String getScene() {
            return DEFAULT.getScene(this);
        }
    }

    private static String waitForReport(String type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QualityStat")) {
                if (item.msg.startsWith(type)) {
                    return item.msg;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void startThenEndReportsTheTimeBetween() throws Exception {
        QualityStat.onEventStart(TestScene.Tab);
        Thread.sleep(30);
        QualityStat.onEventEnd(TestScene.Tab);

        String report = waitForReport("time_cost");
        assertTrue(report, report != null && report.contains("\"scene\":\"Feed_Tab\""));
        int duration = Integer.parseInt(report.replaceAll(".*\"duration\":(\\d+).*", "$1"));
        assertTrue("duration " + duration, duration >= 30);
    }
}
