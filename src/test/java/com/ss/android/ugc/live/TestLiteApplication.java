package com.ss.android.ugc.live;

import android.graphics.RecordingCanvas;
import android.util.Pools;
import android.util.SparseArray;
import android.view.WindowManagerGlobal;

import butterknife.internal.DebouncingOnClickListener;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.feature.RedPacketManager;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;
import com.ss.android.ugc.feedback.ui.FeedbackStore;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager;
import com.ss.android.ugc.live.redpacket.OpenChecker;
import com.ss.android.ugc.live.tools.utils.ClickUtils;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary's watcher, Picasso's singleton, the feeds' cache helper, the feedback
 * store (which holds the last application's preferences), Polaris' red packet and dialog managers
 * (which keep whether a red packet dialog shows) and its task manager (which keeps the last videos
 * entered and played to their end, and the awards it has asked for) are made once per process: the
 * ones the last test's application made are let go, so each application starts the way the app does. The taps
 * the last test made are forgotten too: each test's clock starts anew, so ClickUtils would take a
 * first tap for a repeat of one made in the last test (and OpenChecker a first open of a screen
 * for a repeat), and ButterKnife's debouncer, which a tap turns off until the main looper runs
 * again, would stay off. The drawing canvases that Android pools for the next frame are let go as well: their
 * native canvases were the last test's, which Robolectric forgets, and a frame drawn with one before this test
 * made a canvas of its own fails. Robolectric ends each test's application (onTerminate) but leaves its windows, whose
 * next frame a later test would draw (also before its application, or before it made a canvas of its own): they go.
 */
public class TestLiteApplication extends LiteApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        try {
            set(Picasso.class, "singleton", null);
            set(FeedCacheHelper.class, "sInstance", null);
            set(FeedbackStore.class, "instance", null);
            set(RedPacketManager.class, "instance", null);
            set(PolarisDialogManager.class, "sInst", null);
            Field clicks = ClickUtils.class.getDeclaredField("lastClickTimes");
            clicks.setAccessible(true);
            ((SparseArray<?>) clicks.get(null)).clear();
            set(DebouncingOnClickListener.class, "enabled", true);
            set(OpenChecker.class, "lastOpenTime", 0L);
            set(PolarisTaskManager.class, "lastEnterId", 0L);
            set(PolarisTaskManager.class, "lastPlayId", 0L);
            Field asked = PolarisTaskManager.class.getDeclaredField("awardingTasks");
            asked.setAccessible(true);
            ((Set<?>) asked.get(null)).clear();
            Field canvases = RecordingCanvas.class.getDeclaredField("sPool");
            canvases.setAccessible(true);
            while (((Pools.SynchronizedPool<?>) canvases.get(null)).acquire() != null) {
            }
        } catch (ReflectiveOperationException ignored) {
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        super.onTerminate();
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
