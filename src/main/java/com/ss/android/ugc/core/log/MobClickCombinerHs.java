/*
 * Static facade that turns event calls into StatisticReporter reports and runs most of them on one
 * background executor. The legacy onEvent overloads fill in defaults and funnel into the
 * seven-argument onEvent, while the two-argument and three-argument forms build their own reports;
 * onEventV3 and onAppSeeEvent send map-based events, and logException sends throwables. A shared
 * static label set by setGdLabel is read on the calling thread when an event is queued and
 * attached as launch_from. monitor, onPause and onResume call the reporter directly on the
 * caller's thread instead of queuing.
 */
package com.ss.android.ugc.core.log;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.NamedThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.statistic.AppSeeLog;
import com.ss.android.statistic.ReportType;
import com.ss.android.statistic.StatisticReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MobClickCombinerHs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single-thread executor runs queued reports one at a time in submission order, so the
     * calling thread never waits on reporting.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("hotsoon_logger_thread", true));
    // Sent with events as "launch_from" when set
    private static String mGdLabel;

    /**
     * Only static methods are used; no instance is ever created.
     */
    private MobClickCombinerHs() {
    }

    /**
     * Every overload that takes duration and value ends up here; from, tag and label pass through
     * to the reporter unchanged apart from the default below.
     */
    public static void onEvent(Context context, String from, String tag, String label, long duration, long value, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, from, tag, label, new Long(duration), new Long(value), jsonObject}, null, changeQuickRedirect, true, 2875, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, from, tag, label, new Long(duration), new Long(value), jsonObject}, null, changeQuickRedirect, true, 2875, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        // Copying through a string round trip keeps the launch_from put from touching the caller's
        // object and keeps the caller's later edits out of the queued report; if the copy fails to
        // parse, the extras are dropped but the event is still sent.
        if (jsonObject != null) {
            try {
                jsonObject = new JSONObject(jsonObject.toString());
            } catch (JSONException e) {
                jsonObject = null;
            }
        }
        // An empty or null tag drops the event entirely.
        if (!TextUtils.isEmpty(tag)) {
            // An empty source falls back to "umeng", which is also what the shorter overloads
            // pass.
            if (TextUtils.isEmpty(from)) {
                from = "umeng";
            }
            // Any launch_from the caller already put in the JSON is overwritten by the current
            // label.
            if (!StringUtils.isEmpty(mGdLabel)) {
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                try {
                    jsonObject.put("launch_from", mGdLabel);
                } catch (JSONException e) {
                }
            }
            // The context is never passed to the reporter; it only gates sending, so a null
            // context drops the event after the copy work above.
            if (context != null) {
                // from and jsonObject are reassigned above, so final copies are needed for the
                // anonymous Runnable to capture them.
                final String fromRef = from;
                final JSONObject jsonRef = jsonObject;
                final String tagRef = tag;
                final String labelRef = label;
                final long durationRef = duration;
                final long valueRef = value;
                EXECUTOR.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2885, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2885, new Class[0], Void.TYPE);
                            return;
                        }
                        // The two report types are OR'd together, so one call sends the event to
                        // both APPLOG_V2 and UMENG.
                        StatisticReporter.getInstance().report(fromRef, tagRef, labelRef, Long.valueOf(durationRef), Long.valueOf(valueRef), jsonRef, ReportType.APPLOG_V2 | ReportType.UMENG);
                    }
                });
            }
        }
    }

    /**
     * A plain static write with no synchronization; events already queued keep the label read when
     * they were queued, and null or "" stops launch_from from being added.
     */
    public static void setGdLabel(String gd_label) {
        mGdLabel = gd_label;
    }

    /**
     * Queued on the same executor, so the throwable is reported after any events submitted before
     * it; there is no null check.
     */
    public static void logException(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 2880, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 2880, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2890, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2890, new Class[0], Void.TYPE);
                    return;
                }
                StatisticReporter.getInstance().report(throwable, ReportType.FABRIC);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, as do onPause and onResume, so it is not ordered
     * with reports still waiting in the executor.
     */
    public static void monitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2879, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2879, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().monitor(context);
        }
    }

    public static void onPause(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2882, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2882, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().onPause(context);
        }
    }

    public static void onResume(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2881, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2881, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().onResume(context);
        }
    }

    /**
     * The map is copied on the caller's thread, so later changes by the caller do not reach the
     * report; a null map makes the HashMap copy constructor throw here.
     */
    public static void onAppSeeEvent(String eventName, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{eventName, map}, null, changeQuickRedirect, true, 2878, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, map}, null, changeQuickRedirect, true, 2878, new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        final AppSeeLog appSeeLog = new AppSeeLog(eventName, new HashMap(map), ReportType.APPSEE);
        EXECUTOR.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2889, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2889, new Class[0], Void.TYPE);
                    return;
                }
                StatisticReporter.getInstance().report(appSeeLog);
            }
        });
    }

    /**
     * An empty tag or null context sends nothing; the label is read now, so which Runnable is
     * built depends on its value at call time.
     */
    public static void onEvent(Context context, final String tag) {
        if (PatchProxy.isSupport(new Object[]{context, tag}, null, changeQuickRedirect, true, 2871, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag}, null, changeQuickRedirect, true, 2871, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(tag) && context != null) {
            Runnable runnable;
            if (TextUtils.isEmpty(mGdLabel)) {
                runnable = new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2884, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2884, new Class[0], Void.TYPE);
                            return;
                        }
                        // Without a label, only the source and tag are sent, with no JSON extras.
                        StatisticReporter.getInstance().report("umeng", tag, ReportType.APPLOG_V2 | ReportType.UMENG);
                    }
                };
            } else {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("launch_from", mGdLabel);
                } catch (JSONException e) {
                }
                runnable = new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2883, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2883, new Class[0], Void.TYPE);
                            return;
                        }
                        // Label, duration and value are sent as null; only launch_from travels in
                        // the JSON.
                        StatisticReporter.getInstance().report("umeng", tag, null, null, null, jsonObject, ReportType.APPLOG_V2 | ReportType.UMENG);
                    }
                };
            }
            EXECUTOR.execute(runnable);
        }
    }

    /**
     * Unlike onEvent, no context is needed; an empty event name drops the event.
     */
    public static void onEventV3(final String eventName, @Nullable Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{eventName, map}, null, changeQuickRedirect, true, 2877, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, map}, null, changeQuickRedirect, true, 2877, new Class[]{String.class, Map.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(eventName)) {
            if (map != null) {
                // Copied so that adding launch_from does not modify the caller's map.
                map = new HashMap(map);
            }
            if (!TextUtils.isEmpty(mGdLabel)) {
                if (map == null) {
                    map = new HashMap();
                }
                // Overwrites any launch_from in the caller's map; if no label is set and null was
                // passed, the report gets a null map.
                map.put("launch_from", mGdLabel);
            }
            final Map<String, String> mapRef = map;
            EXECUTOR.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2888, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2888, new Class[0], Void.TYPE);
                        return;
                    }
                    StatisticReporter.getInstance().report(eventName, mapRef, ReportType.APPLOG_V3);
                }
            });
        }
    }

    /**
     * Same rules as the two-argument form, with the label forwarded in both branches.
     */
    public static void onEvent(Context context, final String tag, final String label) {
        if (PatchProxy.isSupport(new Object[]{context, tag, label}, null, changeQuickRedirect, true, 2876, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag, label}, null, changeQuickRedirect, true, 2876, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(tag) && context != null) {
            if (TextUtils.isEmpty(mGdLabel)) {
                EXECUTOR.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2887, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2887, new Class[0], Void.TYPE);
                            return;
                        }
                        StatisticReporter.getInstance().report("umeng", tag, label, ReportType.APPLOG_V2 | ReportType.UMENG);
                    }
                });
                // Returning here keeps the label branch below from queuing a second report.
                return;
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("launch_from", mGdLabel);
            } catch (JSONException e) {
            }
            EXECUTOR.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2886, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2886, new Class[0], Void.TYPE);
                        return;
                    }
                    StatisticReporter.getInstance().report("umeng", tag, label, null, null, jsonObject, ReportType.APPLOG_V2 | ReportType.UMENG);
                }
            });
        }
    }

    /**
     * Fills in "umeng" as the source and no JSON extras, then applies the seven-argument rules,
     * including the null-context drop.
     */
    public static void onEvent(Context context, String tag, String label, long duration, long value) {
        if (PatchProxy.isSupport(new Object[]{context, tag, label, new Long(duration), new Long(value)}, null, changeQuickRedirect, true, 2872, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag, label, new Long(duration), new Long(value)}, null, changeQuickRedirect, true, 2872, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        onEvent(context, "umeng", tag, label, duration, value, null);
    }

    public static void onEvent(Context context, String tag, String label, long duration, long value, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, tag, label, new Long(duration), new Long(value), jsonObject}, null, changeQuickRedirect, true, 2874, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag, label, new Long(duration), new Long(value), jsonObject}, null, changeQuickRedirect, true, 2874, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        // Forwards the caller's JSON, which the seven-argument method copies before adding
        // launch_from.
        onEvent(context, "umeng", tag, label, duration, value, jsonObject);
    }

    /**
     * An empty source passed here is still replaced by "umeng" in the seven-argument method.
     */
    public static void onEvent(Context context, String from, String tag, String label, long duration, long value) {
        if (PatchProxy.isSupport(new Object[]{context, from, tag, label, new Long(duration), new Long(value)}, null, changeQuickRedirect, true, 2873, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, from, tag, label, new Long(duration), new Long(value)}, null, changeQuickRedirect, true, 2873, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        onEvent(context, from, tag, label, duration, value, null);
    }
}
