/*
 * Times a user scene with UserStatHelper.INSTANCE against a lifecycle the test drives by hand. It
 * reads the resulting time_cost reports from Robolectric's captured log under the QualityStat tag.
 * A scene is started with an owner and ended by scene and key. Pausing the owner in between must
 * suppress the report unless the end call passes the forcing flag.
 */
package com.ss.android.ugc.core.qualitystat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A user scene's time runs from its start to its end; a page left (paused) between them spoils
 * the timing, which is then dropped unless the end forces it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStatHelperTest {
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the field on each call, so it returns whichever registry setUp created,
     * even though the registry is built after the owner.
     */
    private final LifecycleOwner owner = () -> lifecycle;

    @Before
    public void setUp() {
        lifecycle = new LifecycleRegistry(owner);
        // Each scene starts on a resumed page, so a later ON_PAUSE is a real change of state.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    private static List<String> timeCosts() {
        // Only messages starting with time_cost count, so other lines logged under the same tag
        // are ignored.
        return ShadowLog.getLogsForTag("QualityStat").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("time_cost")).collect(Collectors.toList());
    }

    @Test
    public void sceneReportsTheTimeFromStartToEnd() {
        UserStatHelper.INSTANCE.onEventStart(owner, HotsoonUserScene.Account.Login, "phone");
        // Moves the test clock exactly 300 ms, so the report must read a duration of 300.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Account.Login, "phone");

        List<String> reports = timeCosts();
        assertEquals(1, reports.size());
        // The report text doubles as the failure message, so a wrong duration shows what was
        // logged.
        assertTrue(reports.get(0), reports.get(0).contains("\"duration\":300"));
    }

    @Test
    public void pausedTimingIsDroppedUnlessForced() {
        UserStatHelper.INSTANCE.onEventStart(owner, HotsoonUserScene.Account.Login, "phone");
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Account.Login, "phone");
        // Start, pause, then end gives no report at all.
        assertTrue(timeCosts().isEmpty());

        // Resumes first, so the second scene again starts on a resumed page.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        UserStatHelper.INSTANCE.onEventStart(owner, HotsoonUserScene.Account.Login, "phone");
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Same pause as before, but with an empty extra map and true; the count of 1 shows the
        // forced report was logged and the first one was not.
        UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Account.Login, "phone", new java.util.HashMap<>(), true);
        assertEquals(1, timeCosts().size());
    }
}
