/*
 * Collects network and app monitoring data and forwards it to MonitorUtils and ApmMonitor. init
 * stores an application context and an optional exception checker, then registers S_MONITOR_HOOK
 * with NetworkUtils and M_LINK_MONITOR with LinkSelector, once per process because of the inited
 * flag. Failed HTTP requests reach the hook, which adds connection quality, client type and cookie
 * names before reporting both an API error and an SLA record; link-selector results always report
 * SLA, and report an API error only on failure. Each method with a PatchProxy check forwards the
 * call to PatchProxy.accessDispatch when isSupport accepts its index, and skips its own body.
 * Reporting is gated by isMonitorAvailable, which returns true.
 */
package com.ss.android.ugc.core.log;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.ttnet.NetClientConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.linkselector.LinkSelector;
import com.ss.android.linkselector.monitor.LinkMonitor;
import com.ss.android.linkselector.monitor.MonitorEvent;
import com.ss.android.linkselector.monitor.RequestResult;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMonitor {
    /**
     * Redirect handle passed to the PatchProxy checks in the static methods; the hook objects
     * below each have their own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context set by init and held weakly; the error hook reports nothing while this
     * is null or cleared.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Optional; when null the hook reports status 0 and takes the remote IP only from the request
     * info.
     */
    public static IRequestExceptionChecker requestExceptionChecker;
    /**
     * Set by init after both monitors are registered, so later init calls are ignored, even with a
     * different checker.
     */
    private static boolean inited = false;
    /**
     * Process-wide hook installed into NetworkUtils by init and also returned by getMonitorHook.
     */
    private static final NetworkUtils.MonitorProcessHook S_MONITOR_HOOK = new NetworkUtils.MonitorProcessHook() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isMonitorEnable() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return LiveMonitor.isMonitorAvailable();
        }

        // Successful requests are not reported through this hook.
        @Override
        public void monitorApiOk(long startTime, long elapsedRealTime, String serviceUrl, String logId, NetworkUtils.HttpRequestInfo httpRequestInfo) {
        }

        @Override
        public void monitorApiError(long startTime, long elapsedRealTime, String serviceUrl, String logId, NetworkUtils.HttpRequestInfo httpRequestInfo, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Long(elapsedRealTime), serviceUrl, logId, httpRequestInfo, throwable}, this, changeQuickRedirect, false, 2855, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, NetworkUtils.HttpRequestInfo.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Long(elapsedRealTime), serviceUrl, logId, httpRequestInfo, throwable}, this, changeQuickRedirect, false, 2855, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, NetworkUtils.HttpRequestInfo.class, Throwable.class}, Void.TYPE);
            } else if (LiveMonitor.contextRef != null && LiveMonitor.contextRef.get() != null && NetworkUtils.isNetworkAvailable(LiveMonitor.contextRef.get())) {
                int status = 0;
                // One-slot array used as an out-parameter: the checker may write the remote IP it
                // extracts from the throwable into index 0.
                String[] remoteIp = new String[1];
                if (LiveMonitor.requestExceptionChecker != null) {
                    status = LiveMonitor.requestExceptionChecker.checkHttpRequestException(throwable, remoteIp);
                }
                // Falls back to the IP recorded on the request only when the checker left the slot
                // empty.
                if (TextUtils.isEmpty(remoteIp[0]) && httpRequestInfo != null) {
                    remoteIp[0] = httpRequestInfo.remoteIp;
                }
                JSONObject extra = new JSONObject();
                // Fields are added only when a throwable exists; otherwise an empty JSON object is
                // reported. A JSONException stops filling at that key and keeps the keys already
                // added.
                if (throwable != null) {
                    try {
                        extra.put("errorDesc", throwable.toString());
                        extra.put("networkQuality", ConnectionClassManager.getInstance().getCurrentBandwidthQuality().toString());
                        // The cast truncates to whole kbit/s, e.g. 1234.9 becomes 1234.
                        extra.put("downloadSpeed", (int) ConnectionClassManager.getInstance().getDownloadKBitsPerSecond());
                        if (NetClientConfig.isCronetClientEnable()) {
                            extra.put("netClientType", "CronetClient");
                        } else {
                            extra.put("netClientType", "TTOkhttp3Client");
                        }
                        // Only the names of the cookies for the request URL are recorded;
                        // cookieNames drops their values.
                        extra.put("cookie_list", LiveMonitor.cookieNames(CookieManager.getInstance().getCookie(serviceUrl)));
                    } catch (JSONException unused) {
                    }
                }
                // The same status, IP and extra go to both the error report and the SLA report, in
                // that order.
                LiveMonitor.monitorApiError(startTime, elapsedRealTime, serviceUrl, remoteIp[0], logId, status, extra);
                LiveMonitor.monitorSLA(startTime, elapsedRealTime, serviceUrl, remoteIp[0], logId, status, extra);
            }
        }
    };
    /**
     * Link-selector monitor installed by init; it needs no context and ignores every event whose
     * what is not 0.
     */
    private static final LinkMonitor M_LINK_MONITOR = new LinkMonitor() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMonitorEvent(MonitorEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 2856, new Class[]{MonitorEvent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 2856, new Class[]{MonitorEvent.class}, Void.TYPE);
                return;
            }
            switch (event.what) {
                case 0:
                    // Events with what 0 must carry a RequestResult in obj; any other type throws
                    // ClassCastException here.
                    RequestResult result = (RequestResult) event.obj;
                    if (!result.isSuccess()) {
                        // No IP or extra is available from a RequestResult, so both are passed as
                        // null.
                        LiveMonitor.monitorApiError(result.getDuration(), result.getSendTime(), result.getUrl(), null, result.getTraceCode(), result.getStatus(), null);
                    }
                    // SLA is reported for every result, successful or not, after any error report.
                    LiveMonitor.monitorSLA(result.getDuration(), result.getSendTime(), result.getUrl(), null, result.getTraceCode(), result.getStatus(), null);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Maps a request exception to a status code and may store the remote IP in remoteIp[0].
     */
    public interface IRequestExceptionChecker {
        int checkHttpRequestException(Throwable throwable, String[] remoteIp);
    }

    /**
     * Only static members are used, so the class cannot be instantiated.
     */
    private LiveMonitor() {
    }

    /**
     * Returns the same hook that init registers, for callers that install it themselves.
     */
    public static NetworkUtils.MonitorProcessHook getMonitorHook() {
        return S_MONITOR_HOOK;
    }

    /**
     * Checked by every reporting method and by the hook's isMonitorEnable; because it returns
     * true, only init and network state limit the hook.
     */
    public static boolean isMonitorAvailable() {
        return true;
    }

    /**
     * Reduces a Cookie header to its names joined by "; ", e.g. "a=1; b=2;c" splits into "a=1", "
     * b=2", "c" and gives "a; b; c". Null or empty input is returned unchanged, so null stays
     * null. Blank names, such as from "=x" or a trailing ";", are skipped.
     */
    private static String cookieNames(String cookies) {
        if (TextUtils.isEmpty(cookies)) {
            return cookies;
        }
        StringBuilder names = new StringBuilder();
        for (String pair : cookies.split(";")) {
            int eq = pair.indexOf('=');
            String name = (eq >= 0 ? pair.substring(0, eq) : pair).trim();
            if (name.isEmpty()) {
                continue;
            }
            if (names.length() > 0) {
                names.append("; ");
            }
            names.append(name);
        }
        return names.toString();
    }

    private static void updatePluginInfosIntoHeader(String pluginInfo) {
        if (PatchProxy.isSupport(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 2853, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 2853, new Class[]{String.class}, Void.TYPE);
        } else {
            // Attaches the given text as the plugin_info header on MonitorManager reports.
            MonitorManager.getInstance().addHeaderInfo("plugin_info", pluginInfo);
        }
    }

    public static void addMonitorLog(String logType, String message) {
        if (PatchProxy.isSupport(new Object[]{logType, message}, null, changeQuickRedirect, true, 2852, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logType, message}, null, changeQuickRedirect, true, 2852, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(logType)) {
            Date date = new Date(System.currentTimeMillis());
            JSONObject logExtra = null;
            try {
                logExtra = new JSONObject();
                logExtra.put("happened", date.toString());
                logExtra.put("log", message);
            } catch (Exception unused) {
            }
            // An empty service is passed, so monitorCommonLog adds no service key.
            monitorCommonLog(logType, "", logExtra);
        }
    }

    /**
     * Only the first call with a non-null context takes effect. Storing getApplicationContext
     * avoids holding the Activity or other component that was passed in.
     */
    public static void init(Context context, IRequestExceptionChecker iRequestExceptionChecker) {
        if (PatchProxy.isSupport(new Object[]{context, iRequestExceptionChecker}, null, changeQuickRedirect, true, 2843, new Class[]{Context.class, IRequestExceptionChecker.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, iRequestExceptionChecker}, null, changeQuickRedirect, true, 2843, new Class[]{Context.class, IRequestExceptionChecker.class}, Void.TYPE);
        } else if (!inited && context != null) {
            contextRef = new WeakReference(context.getApplicationContext());
            requestExceptionChecker = iRequestExceptionChecker;
            // contextRef and the checker are set before the hook is installed, so a hook call that
            // runs immediately after registration finds them ready.
            NetworkUtils.setMonitorProcessHook(S_MONITOR_HOOK);
            LinkSelector.getInstance().setLinkMonitor(M_LINK_MONITOR);
            inited = true;
        }
    }

    public static void monitorCommonLog(String logType, String service, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{logType, service, logExtra}, null, changeQuickRedirect, true, 2847, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logType, service, logExtra}, null, changeQuickRedirect, true, 2847, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE);
        } else if (isMonitorAvailable()) {
            // A null logExtra is replaced by an empty object; a non-empty service is written into
            // the caller's object, changing it in place.
            if (logExtra == null) {
                logExtra = new JSONObject();
            }
            try {
                if (!TextUtils.isEmpty(service)) {
                    logExtra.put("service", service);
                }
            } catch (JSONException unused) {
            }
            MonitorUtils.monitorCommonLog(logType, logExtra);
        }
    }

    /**
     * Reports the value twice: as a timer to MonitorUtils and as a one-key metric event to
     * ApmMonitor under the same type, e.g. key "fps" with 58.5 gives the metric {"fps":58.5}.
     */
    public static void monitorDirectOnTimer(String type, String key, float value) {
        if (PatchProxy.isSupport(new Object[]{type, key, new Float(value)}, null, changeQuickRedirect, true, 2846, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, key, new Float(value)}, null, changeQuickRedirect, true, 2846, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE);
        } else if (isMonitorAvailable()) {
            MonitorUtils.monitorDirectOnTimer(type, key, value);
            JSONObject metric = new JSONObject();
            try {
                // Widened to double for JSONObject.put, so 0.1f is stored as 0.10000000149011612.
                metric.put(key, (double) value);
            } catch (Exception unused) {
            }
            com.bytedance.apm.ApmMonitor.monitorEvent(type, null, metric, null);
        }
    }

    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{serviceName, duration, extra}, null, changeQuickRedirect, true, 2850, new Class[]{String.class, JSONObject.class, JSONObject.class}, Void.TYPE)) {
            Class[] paramTypes = new Class[3];
            paramTypes[0] = String.class;
            paramTypes[1] = JSONObject.class;
            paramTypes[2] = JSONObject.class;
            PatchProxy.accessDispatch(new Object[]{serviceName, duration, extra}, null, changeQuickRedirect, true, 2850, paramTypes, Void.TYPE);
        } else if (isMonitorAvailable()) {
            // Forwarded unchanged; null duration or extra objects go straight to MonitorUtils.
            MonitorUtils.monitorDuration(serviceName, duration, extra);
        }
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{serviceName, new Integer(status), extra}, null, changeQuickRedirect, true, 2849, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceName, new Integer(status), extra}, null, changeQuickRedirect, true, 2849, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE);
        } else if (isMonitorAvailable()) {
            // Status and extra are passed through without checks.
            MonitorUtils.monitorStatusRate(serviceName, status, extra);
        }
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{serviceName, category, metric, extra}, null, changeQuickRedirect, true, 2848, new Class[]{String.class, JSONObject.class, JSONObject.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceName, category, metric, extra}, null, changeQuickRedirect, true, 2848, new Class[]{String.class, JSONObject.class, JSONObject.class, JSONObject.class}, Void.TYPE);
        } else if (isMonitorAvailable()) {
            MonitorUtils.monitorEvent(serviceName, category, metric, extra);
        }
    }

    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{serviceName, new Integer(status), duration, extra}, null, changeQuickRedirect, true, 2851, new Class[]{String.class, Integer.TYPE, JSONObject.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceName, new Integer(status), duration, extra}, null, changeQuickRedirect, true, 2851, new Class[]{String.class, Integer.TYPE, JSONObject.class, JSONObject.class}, Void.TYPE);
        } else if (isMonitorAvailable()) {
            MonitorUtils.monitorStatusAndDuration(serviceName, status, duration, extra);
        }
    }

    /**
     * The type array is built before the PatchProxy check and rebuilt identically for dispatch;
     * both must list the seven parameter types in order.
     */
    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        Class[] paramTypes = new Class[7];
        paramTypes[0] = Long.TYPE;
        paramTypes[1] = Long.TYPE;
        paramTypes[2] = String.class;
        paramTypes[3] = String.class;
        paramTypes[4] = String.class;
        paramTypes[5] = Integer.TYPE;
        paramTypes[6] = JSONObject.class;
        if (PatchProxy.isSupport(new Object[]{new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra}, null, changeQuickRedirect, true, 2845, paramTypes, Void.TYPE)) {
            paramTypes = new Class[7];
            paramTypes[0] = Long.TYPE;
            paramTypes[1] = Long.TYPE;
            paramTypes[2] = String.class;
            paramTypes[3] = String.class;
            paramTypes[4] = String.class;
            paramTypes[5] = Integer.TYPE;
            paramTypes[6] = JSONObject.class;
            PatchProxy.accessDispatch(new Object[]{new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra}, null, changeQuickRedirect, true, 2845, paramTypes, Void.TYPE);
        } else if (isMonitorAvailable()) {
            MonitorUtils.monitorApiError(duration, sendTime, url, ip, traceCode, status, extra);
        }
    }

    /**
     * Same shape as monitorApiError but recorded as SLA; both monitors call it after
     * monitorApiError for each report.
     */
    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        Class[] paramTypes = new Class[7];
        paramTypes[0] = Long.TYPE;
        paramTypes[1] = Long.TYPE;
        paramTypes[2] = String.class;
        paramTypes[3] = String.class;
        paramTypes[4] = String.class;
        paramTypes[5] = Integer.TYPE;
        paramTypes[6] = JSONObject.class;
        if (PatchProxy.isSupport(new Object[]{new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra}, null, changeQuickRedirect, true, 2844, paramTypes, Void.TYPE)) {
            Class[] dispatchParamTypes = new Class[7];
            dispatchParamTypes[0] = Long.TYPE;
            dispatchParamTypes[1] = Long.TYPE;
            dispatchParamTypes[2] = String.class;
            dispatchParamTypes[3] = String.class;
            dispatchParamTypes[4] = String.class;
            dispatchParamTypes[5] = Integer.TYPE;
            dispatchParamTypes[6] = JSONObject.class;
            PatchProxy.accessDispatch(new Object[]{new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra}, null, changeQuickRedirect, true, 2844, dispatchParamTypes, Void.TYPE);
        } else if (isMonitorAvailable()) {
            MonitorUtils.monitorSLA(duration, sendTime, url, ip, traceCode, status, extra);
        }
    }
}
