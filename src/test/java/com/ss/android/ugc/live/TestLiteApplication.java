package com.ss.android.ugc.live;

import android.util.SparseArray;

import butterknife.internal.DebouncingOnClickListener;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.feature.RedPacketManager;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;
import com.ss.android.ugc.feedback.ui.FeedbackStore;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.redpacket.OpenChecker;
import com.ss.android.ugc.live.tools.utils.ClickUtils;

import java.lang.reflect.Field;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary's watcher, Picasso's singleton, the feeds' cache helper, the feedback
 * store (which holds the last application's preferences) and Polaris' red packet and dialog managers
 * (which keep whether a red packet dialog shows) are made once per process: the ones the last
 * test's application made are let go, so each application starts the way the app does. The taps
 * the last test made are forgotten too: each test's clock starts anew, so ClickUtils would take a
 * first tap for a repeat of one made in the last test (and OpenChecker a first open of a screen
 * for a repeat), and ButterKnife's debouncer, which a tap turns off until the main looper runs
 * again, would stay off.
 */
public class TestLiteApplication extends LiteApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field feeds = FeedCacheHelper.class.getDeclaredField("sInstance");
            feeds.setAccessible(true);
            feeds.set(null, null);
            Field feedback = FeedbackStore.class.getDeclaredField("instance");
            feedback.setAccessible(true);
            feedback.set(null, null);
            Field redPackets = RedPacketManager.class.getDeclaredField("instance");
            redPackets.setAccessible(true);
            redPackets.set(null, null);
            Field dialogs = PolarisDialogManager.class.getDeclaredField("sInst");
            dialogs.setAccessible(true);
            dialogs.set(null, null);
            Field clicks = ClickUtils.class.getDeclaredField("lastClickTimes");
            clicks.setAccessible(true);
            ((SparseArray<?>) clicks.get(null)).clear();
            Field debouncer = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debouncer.setAccessible(true);
            debouncer.set(null, true);
            Field opened = OpenChecker.class.getDeclaredField("lastOpenTime");
            opened.setAccessible(true);
            opened.setLong(null, 0);
        } catch (ReflectiveOperationException ignored) {
        }
        super.onCreate();
    }
}
