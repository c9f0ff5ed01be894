/*
 * Gates alarm scheduling on AlarmManager. All six void wrappers share one flow: a registered hot
 * patch replaces the body and returns early. Otherwise the call is stack-traced and logged, and
 * the original scheduling call runs only if DangerousApiCallUtils does not block it. A blocked
 * call schedules nothing and returns nothing, so callers get no sign that the alarm was dropped.
 * Every set overload is checked under the single key AlarmManager_set, while setRepeating has its
 * own key.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.WorkSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class AlarmManagerLancet {

    /**
     * Patch hook checked first by every wrapper in this class; when it dispatches, the original
     * alarm call is not made.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void set(int type, long triggerAtMillis, PendingIntent operation) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, operation}, this, changeQuickRedirect, false, 2556, new Class[]{Integer.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, operation}, this, changeQuickRedirect, false, 2556, new Class[]{Integer.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE);
            // The early return is needed because the method is void. Without it, the logging and
            // the original scheduling call would also run after the patch.
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "set");
        // With no neutral value to hand back, intercepting means only skipping Origin.callVoid().
        // The condition is negated so the original runs only when the call is not blocked.
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_set")) {
            // Forwards type, triggerAtMillis and operation unchanged to the platform set.
            Origin.callVoid();
        }
    }

    public void setRepeating(int type, long triggerAtMillis, long interval, PendingIntent operation) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, interval, operation}, this, changeQuickRedirect, false, 2552, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, interval, operation}, this, changeQuickRedirect, false, 2552, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "setRepeating");
        // setRepeating is keyed separately from set, so repeating alarms can be blocked while
        // one-shot set calls are still allowed, or the reverse.
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_setRepeating")) {
            Origin.callVoid();
        }
    }

    /**
     * Listener-based set with a window, an interval and a WorkSource. It shares the
     * AlarmManager_set key, so it is allowed or blocked together with every other set overload.
     */
    public void set(int type, long triggerAtMillis, long windowMillis, long intervalMillis, AlarmManager.OnAlarmListener listener, Handler targetHandler, WorkSource workSource) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, listener, targetHandler, workSource}, this, changeQuickRedirect, false, 2553, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, AlarmManager.OnAlarmListener.class, Handler.class, WorkSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, listener, targetHandler, workSource}, this, changeQuickRedirect, false, 2553, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, AlarmManager.OnAlarmListener.class, Handler.class, WorkSource.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "set");
        // When the call is blocked, the listener is never registered, so it is never called back
        // on targetHandler.
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_set")) {
            Origin.callVoid();
        }
    }

    /**
     * PendingIntent variant of the windowed set. A blocked call leaves the PendingIntent
     * unscheduled, so it never fires.
     */
    public void set(int type, long triggerAtMillis, long windowMillis, long intervalMillis, PendingIntent operation, WorkSource workSource) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, operation, workSource}, this, changeQuickRedirect, false, 2554, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, PendingIntent.class, WorkSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, operation, workSource}, this, changeQuickRedirect, false, 2554, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, PendingIntent.class, WorkSource.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "set");
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_set")) {
            Origin.callVoid();
        }
    }

    /**
     * Tagged listener variant. The tag reaches the platform only through Origin; it plays no part
     * in the block decision, and the log line records just "set".
     */
    public void set(int type, long triggerAtMillis, long windowMillis, long intervalMillis, String tag, AlarmManager.OnAlarmListener listener, Handler targetHandler, WorkSource workSource) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, tag, listener, targetHandler, workSource}, this, changeQuickRedirect, false, 2555, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, AlarmManager.OnAlarmListener.class, Handler.class, WorkSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, windowMillis, intervalMillis, tag, listener, targetHandler, workSource}, this, changeQuickRedirect, false, 2555, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, AlarmManager.OnAlarmListener.class, Handler.class, WorkSource.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "set");
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_set")) {
            Origin.callVoid();
        }
    }

    /**
     * Short listener form with no window or WorkSource. It writes the same log line and uses the
     * same key as the other set overloads, so log entries cannot tell these forms apart.
     */
    public void set(int type, long triggerAtMillis, String tag, AlarmManager.OnAlarmListener listener, Handler targetHandler) {
        if (PatchProxy.isSupport(new Object[]{type, triggerAtMillis, tag, listener, targetHandler}, this, changeQuickRedirect, false, 2557, new Class[]{Integer.TYPE, Long.TYPE, String.class, AlarmManager.OnAlarmListener.class, Handler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, triggerAtMillis, tag, listener, targetHandler}, this, changeQuickRedirect, false, 2557, new Class[]{Integer.TYPE, Long.TYPE, String.class, AlarmManager.OnAlarmListener.class, Handler.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AlarmManagerLancet");
        ALogger.i("AlarmManagerLancet", "set");
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AlarmManagerLancet", "android.app.AlarmManager_set")) {
            Origin.callVoid();
        }
    }
}
