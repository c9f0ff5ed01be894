/*
 * Measures frame rate with the APM FpsTracer and sends each measured value as a "performance_fps"
 * analytics event. traceRecyclerView attaches a tracer to a RecyclerView, and traceAutoStop runs
 * one for a fixed time on the main thread. Both register a callback that passes the fps into
 * reportToAppLog, and both forms of reportToAppLog end in the same event builder. Whether events
 * are sent is decided by a setting that is read once and kept in a static field shared by every
 * call. Each public method first offers its call to PatchProxy and runs its own body only when
 * that check does not take the call.
 */
package com.ss.android.ugc.core.qualitystat;

import android.support.v7.widget.RecyclerView;

import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.trace.fps.FpsTracer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FpsTracerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the UPLOAD_APM_APP_LOG setting on the first report and reused afterwards, so a
     * later change of the setting is not seen while this process keeps the cached value.
     */
    private static Boolean reportToAppLog;

    private FpsTracerUtil() {
    }

    /**
     * 判断上报指标是否命中抽样策略
     */
    private static boolean isSampleHit(String metricsType) {
        if (PatchProxy.isSupport(new Object[]{metricsType}, null, changeQuickRedirect, true, 3581, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{metricsType}, null, changeQuickRedirect, true, 3581, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // True when either the switch for the whole "fps" service or the switch for the given
        // metrics type is on, so an enabled service covers every metrics type.
        return ApmDelegate.getInstance().getServiceNameSwitch("fps") || ApmDelegate.getInstance().getMetricsTypeSwitch(metricsType);
    }

    public static void traceRecyclerView(String sceneName, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{sceneName, recyclerView}, null, changeQuickRedirect, true, 3577, new Class[]{String.class, RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sceneName, recyclerView}, null, changeQuickRedirect, true, 3577, new Class[]{String.class, RecyclerView.class}, Void.TYPE);
        } else {
            // Delegates with a null tab, so events from this tracer carry no "tab" key.
            traceRecyclerView(sceneName, recyclerView, null);
        }
    }

    public static void reportToAppLog(double fps, String scene) {
        if (PatchProxy.isSupport(new Object[]{new Double(fps), scene}, null, changeQuickRedirect, true, 3579, new Class[]{Double.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(fps), scene}, null, changeQuickRedirect, true, 3579, new Class[]{Double.TYPE, String.class}, Void.TYPE);
        } else {
            // Passes a null tab, which leaves the "tab" parameter out of the event.
            reportToAppLog(fps, scene, null);
        }
    }

    public static void traceAutoStop(String sceneName, long duration) {
        if (PatchProxy.isSupport(new Object[]{sceneName, new Long(duration)}, null, changeQuickRedirect, true, 3576, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sceneName, new Long(duration)}, null, changeQuickRedirect, true, 3576, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            final FpsTracer tracer = new FpsTracer(sceneName);
            tracer.setIFPSCallBack(fps -> FpsTracerUtil.reportToAppLog(fps, sceneName));
            tracer.start();
            // The stop is posted to the main thread duration milliseconds after start, so 3000
            // gives a three-second sample. The method reference holds the tracer until then.
            AndroidSchedulers.mainThread().scheduleDirect(tracer::stop, duration, TimeUnit.MILLISECONDS);
        } catch (Throwable unused) {
            return;
        }
    }

    public static void traceRecyclerView(String sceneName, RecyclerView recyclerView, String tab) {
        if (PatchProxy.isSupport(new Object[]{sceneName, recyclerView, tab}, null, changeQuickRedirect, true, 3578, new Class[]{String.class, RecyclerView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sceneName, recyclerView, tab}, null, changeQuickRedirect, true, 3578, new Class[]{String.class, RecyclerView.class, String.class}, Void.TYPE);
            return;
        }
        FpsTracer tracer = new FpsTracer(sceneName);
        // Picks the report overload by tab, so only a non-null tab adds the "tab" key.
        tracer.setIFPSCallBack(fps -> {
            if (tab == null) {
                FpsTracerUtil.reportToAppLog(fps, sceneName);
            } else {
                FpsTracerUtil.reportToAppLog(fps, sceneName, tab);
            }
        });
        // Unlike traceAutoStop, this method schedules no stop itself.
        tracer.startRecyclerView(recyclerView);
    }

    public static void reportToAppLog(double fps, String scene, String tab) {
        if (PatchProxy.isSupport(new Object[]{new Double(fps), scene, tab}, null, changeQuickRedirect, true, 3580, new Class[]{Double.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(fps), scene, tab}, null, changeQuickRedirect, true, 3580, new Class[]{Double.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        // The Boolean stays null until the first report, which reads the setting once.
        if (reportToAppLog == null) {
            reportToAppLog = CoreSettingKeys.UPLOAD_APM_APP_LOG.getValue();
        }
        if (reportToAppLog.booleanValue()) {
            Map<String, String> params = new HashMap<>();
            // The fps is truncated to an int before formatting, so 59.8 is sent as "59".
            params.put("fps", String.valueOf((int) fps));
            params.put("scene", scene);
            if (tab != null) {
                params.put("tab", tab);
            }
            MobClickCombinerHs.onEventV3("performance_fps", params);
        }
    }
}
