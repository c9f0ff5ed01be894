/*
 * Holds hooks for RedPacketActivity itself. One wraps its destroy step so the destroyed activity
 * is handed to a leak watcher. The other wraps the activity's own click handler so each handled
 * click is logged. Both first ask PatchProxy whether a hot patch replaces them, and if so run only
 * the patch.
 */
package com.bytedance.polaris.feature;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.leakcanary.LeakCanaryInst;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketActivity$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RedPacketActivity$_lancet() {}

    // Destroy hook: runs the activity's destroy, then watches it for leaks.
    static void dispatchDestroy(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 545, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 545, new Class[]{FragmentActivity.class}, Void.TYPE);
        } else {
            RedPacketActivity.runDestroy(activity);
            // Watching starts only after runDestroy returns, so the activity is tracked once its
            // teardown is done. It is keyed by the runtime class's canonical name, so a subclass
            // is reported under its own name.
            LeakCanaryInst.inst().watch(activity, activity.getClass().getCanonicalName());
        }
    }

    // Click hook: runs the activity's click handler, then logs the click.
    static void dispatchClick(RedPacketActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, true, 546, new Class[]{RedPacketActivity.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, true, 546, new Class[]{RedPacketActivity.class, View.class}, Void.TYPE);
        } else {
            activity.handleClick(view);
            // Logged after handleClick returns, the same order the listener hooks use.
            OperationContextLogger.onViewClick(view, false);
        }
    }
}
