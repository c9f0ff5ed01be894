/*
 * Forwards tagged log calls to ALog unless the ENABLE_ALOG setting is 0, in which case they are
 * dropped without output. Every method first asks PatchProxy whether a replacement is registered
 * in changeQuickRedirect for its numeric id; if one is, it hands its boxed arguments to
 * accessDispatch and skips its own body. The level methods v, d, i, w and e go through one of the
 * two private print overloads, which check PatchProxy again, then the gate, then map the
 * android.util.Log level onto the matching ALog call. header, json, bundle, thread, stacktrace and
 * intent pass their level straight to ALog after the same gate.
 */
package com.ss.android.ugc.core.log;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;

/**
 * Static-only facade that keeps no state apart from changeQuickRedirect; the gate reads
 * ENABLE_ALOG on every call and this class does not cache it.
 */
public class ALogger {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class, together with
     * each method's own id and argument-type list.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so the class is used only through its static methods.
     */
    private ALogger() {
    }

    /**
     * 决定是否跳过打印(ENABLE_ALOG 为 0 时返回 true，将不再打印日志)
     */
    private static boolean onHookLoggerStart() {
        // A registered replacement's Boolean is unboxed and returned as is; otherwise any
        // ENABLE_ALOG value other than 0, for example 1 or 2, keeps logging on, and only exactly 0
        // makes the callers return without calling ALog.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2815,
                new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0],
                null, changeQuickRedirect, true, 2815, new Class[0], Boolean.TYPE)).booleanValue()
                : LogSettingKeys.ENABLE_ALOG.getValue().intValue() == 0;
    }

    /**
     * Each of v, d, i, w and e with a plain message hands its Log level constant to the
     * three-argument print, so the level-to-ALog mapping lives in one place; callers get no result
     * or error back either way.
     */
    public static void v(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2818,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2818,
                    new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            print(Log.VERBOSE, tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2819,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2819,
                    new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            print(Log.DEBUG, tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2820,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2820,
                    new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            print(Log.INFO, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2821,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2821,
                    new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            print(Log.WARN, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2822,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2822,
                    new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            print(Log.ERROR, tag, msg);
        }
    }

    /**
     * Passes a null message, so the four-argument print sees an empty message and calls the ALog.w
     * overload that takes only the tag and throwable.
     */
    public static void w(String tag, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, tr}, null, changeQuickRedirect, true, 2823,
                new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, tr}, null, changeQuickRedirect, true, 2823,
                    new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            throwable(Log.WARN, tag, null, tr);
        }
    }

    /**
     * Same as w(String, Throwable) but at Log.ERROR, ending in ALog.e(tag, tr).
     */
    public static void e(String tag, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, tr}, null, changeQuickRedirect, true, 2824,
                new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, tr}, null, changeQuickRedirect, true, 2824,
                    new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            throwable(Log.ERROR, tag, null, tr);
        }
    }

    /**
     * A null or empty msg here behaves exactly like w(tag, tr), because print tests it with
     * TextUtils.isEmpty rather than for null alone.
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 2825,
                new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true,
                    2825, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else {
            throwable(Log.WARN, tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 2826,
                new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true,
                    2826, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else {
            throwable(Log.ERROR, tag, msg, tr);
        }
    }

    /**
     * Public route to the throwable-aware print; only Log.WARN and Log.ERROR produce output, so
     * throwable(Log.INFO, tag, msg, tr) is accepted but logs nothing.
     */
    public static void throwable(int level, String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, msg, tr}, null,
                changeQuickRedirect, true, 2827,
                new Class[]{Integer.TYPE, String.class, String.class, Throwable.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, msg, tr}, null,
                    changeQuickRedirect, true, 2827,
                    new Class[]{Integer.TYPE, String.class, String.class, Throwable.class},
                    Void.TYPE);
        } else {
            print(level, tag, msg, tr);
        }
    }

    /**
     * Unlike the level methods, header and the structured methods below check the gate themselves
     * and pass level to ALog unchanged, so any int level reaches ALog, including ones print would
     * drop.
     */
    public static void header(int level, String tag, String headerBlock) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, headerBlock}, null,
                changeQuickRedirect, true, 2828,
                new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, headerBlock}, null,
                    changeQuickRedirect, true, 2828,
                    new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.header(level, tag, headerBlock);
        }
    }

    /**
     * Forwards the string argument to ALog.json under the given level; its content is neither
     * parsed nor validated here.
     */
    public static void json(int level, String tag, String headerBlock) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, headerBlock}, null,
                changeQuickRedirect, true, 2829,
                new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, headerBlock}, null,
                    changeQuickRedirect, true, 2829,
                    new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.json(level, tag, headerBlock);
        }
    }

    /**
     * Hands the Bundle to ALog.bundle without reading it, and no null check is made here.
     */
    public static void bundle(int level, String tag, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, bundle}, null,
                changeQuickRedirect, true, 2830,
                new Class[]{Integer.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, bundle}, null,
                    changeQuickRedirect, true, 2830,
                    new Class[]{Integer.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.bundle(level, tag, bundle);
        }
    }

    /**
     * Passes the Thread object to ALog.thread; which details get logged is decided by ALog.
     */
    public static void thread(int level, String tag, Thread thread) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, thread}, null,
                changeQuickRedirect, true, 2832,
                new Class[]{Integer.TYPE, String.class, Thread.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, thread}, null,
                    changeQuickRedirect, true, 2832,
                    new Class[]{Integer.TYPE, String.class, Thread.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.thread(level, tag, thread);
        }
    }

    /**
     * Forwards the stack trace array as given; an empty array is not filtered out here.
     */
    public static void stacktrace(int level, String tag, StackTraceElement[] stackTraceElements) {
        if (PatchProxy.isSupport(
                new Object[]{Integer.valueOf(level), tag, stackTraceElements}, null,
                changeQuickRedirect, true, 2833,
                new Class[]{Integer.TYPE, String.class, StackTraceElement[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(level), tag, stackTraceElements}, null,
                    changeQuickRedirect, true, 2833,
                    new Class[]{Integer.TYPE, String.class, StackTraceElement[].class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.stacktrace(level, tag, stackTraceElements);
        }
    }

    /**
     * Same gate-then-forward shape as bundle, for an Intent.
     */
    public static void intent(int level, String tag, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, intent}, null,
                changeQuickRedirect, true, 2831,
                new Class[]{Integer.TYPE, String.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, intent}, null,
                    changeQuickRedirect, true, 2831,
                    new Class[]{Integer.TYPE, String.class, Intent.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            ALog.intent(level, tag, intent);
        }
    }

    /**
     * Checked in order: a registered replacement, then the ENABLE_ALOG gate, then the level; ALog
     * sees the throwable only after all three pass.
     */
    private static void print(int level, String tag, String msg, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, msg, t}, null,
                changeQuickRedirect, true, 2817,
                new Class[]{Integer.TYPE, String.class, String.class, Throwable.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, msg, t}, null,
                    changeQuickRedirect, true, 2817,
                    new Class[]{Integer.TYPE, String.class, String.class, Throwable.class},
                    Void.TYPE);
        } else if (!onHookLoggerStart()) {
            // TextUtils.isEmpty counts both null and "" as empty, which selects the ALog overload
            // without a message, so no blank message text is passed.
            boolean isEmptyMsg = TextUtils.isEmpty(msg);
            switch (level) {
                case Log.WARN:
                    if (isEmptyMsg) {
                        ALog.w(tag, t);
                        return;
                    } else {
                        ALog.w(tag, msg, t);
                        return;
                    }
                case Log.ERROR:
                    if (isEmptyMsg) {
                        ALog.e(tag, t);
                        return;
                    } else {
                        ALog.e(tag, msg, t);
                        return;
                    }
                // Levels other than WARN and ERROR are ignored when a throwable is attached, e.g.
                // Log.DEBUG (3) with an exception prints nothing.
                default:
                    return;
            }
        }
    }

    /**
     * Maps the android.util.Log constants VERBOSE (2) through ERROR (6) onto ALog.v to ALog.e;
     * anything else, such as Log.ASSERT (7), falls to default and is dropped without output.
     */
    private static void print(int level, String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level), tag, msg}, null,
                changeQuickRedirect, true, 2816,
                new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level), tag, msg}, null,
                    changeQuickRedirect, true, 2816,
                    new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else if (!onHookLoggerStart()) {
            // Each case returns at once, so exactly one ALog method runs per call and no case
            // falls through to the next.
            switch (level) {
                case Log.VERBOSE:
                    ALog.v(tag, msg);
                    return;
                case Log.DEBUG:
                    ALog.d(tag, msg);
                    return;
                case Log.INFO:
                    ALog.i(tag, msg);
                    return;
                case Log.WARN:
                    ALog.w(tag, msg);
                    return;
                case Log.ERROR:
                    ALog.e(tag, msg);
                    return;
                default:
                    return;
            }
        }
    }
}
