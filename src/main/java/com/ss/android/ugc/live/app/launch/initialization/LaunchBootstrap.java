/*
 * Queues runnables behind a single boot-finished flag. tryDelayAfterBootFinish either adds the
 * work to the queue or returns false so the caller runs it itself; stageBootFinish flips the flag,
 * fires the last two Horn stages and hands each queued runnable to the Horn. The services set by
 * aware stay null until the graph calls it.
 */
package com.ss.android.ugc.live.app.launch.initialization;

import android.app.Activity;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.DelayConfig;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.live.feed.helper.FeedHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch of one process: its Horn and the boot stages. Work that asks to wait for boot finish
 * (tryDelayAfterBootFinish) is queued until stageBootFinish.
 */
public class LaunchBootstrap implements BootService {
    private final HornApp horn;
    private final boolean mainProcess;
    private final List<Object[]> delayed = new ArrayList<>();
    private volatile boolean bootFinished;

    private ActivityMonitor activityMonitor;
    private FeedHelper feedHelper;
    private ISettingService settingService;

    public LaunchBootstrap(HornApp horn, boolean mainProcess) {
        this.horn = horn;
        this.mainProcess = mainProcess;
    }

    public HornApp horn() {
        return horn;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /** Hands the bootstrap the app services its tasks reach once the graph exists. */
    public void aware(ActivityMonitor activityMonitor, FeedHelper feedHelper, ISettingService settingService) {
        this.activityMonitor = activityMonitor;
        this.feedHelper = feedHelper;
        this.settingService = settingService;
    }

    public ActivityMonitor activityMonitor() {
        return activityMonitor;
    }

    public FeedHelper feedHelper() {
        return feedHelper;
    }

    public ISettingService settingService() {
        return settingService;
    }

    public boolean isBootFinished() {
        return bootFinished;
    }

    @Override
    public boolean tryDelayAfterBootFinish(DelayConfig config, String scene, Runnable runCallback) {
        synchronized (delayed) {
            if (!bootFinished) {
                delayed.add(new Object[]{config, runCallback});
                // true means the work was queued; false means boot has already finished and the
                // caller must run runCallback itself.
                return true;
            }
        }
        return false;
    }

    @Override
    public void stageBootFinish() {
        List<Object[]> pending;
        synchronized (delayed) {
            if (bootFinished) {
                return;
            }
            // Setting the flag and taking the copy under the same lock as the add means no
            // runnable can be queued after the copy and then lost. The Horn calls run outside the
            // lock, so other threads are not held up while they run.
            bootFinished = true;
            pending = new ArrayList<>(delayed);
            delayed.clear();
        }
        // Fires the any-activity stage first, so the stage order holds even when no activity was
        // created before boot finished.
        horn.stageAnyActivityOrBootFinish();
        horn.stageBootFinish();
        for (Object[] item : pending) {
            DelayConfig config = (DelayConfig) item[0];
            Runnable runnable = (Runnable) item[1];
            // A null config runs at main priority with no delay. For example, a background config
            // with a 2000 ms delay goes to PRIORITY_BACKGROUND after 2000 ms.
            boolean main = config == null || config.isMainThread();
            horn.execute(runnable, main ? Horn.PRIORITY_MAIN : Horn.PRIORITY_BACKGROUND,
                    config == null ? 0 : config.getDelayMillis());
        }
    }

    @Override
    public void stageAnyActivity(Activity activity) {
        horn.stageAnyActivityOrBootFinish();
    }
}
