/*
 * Collects a duration object and an extra object on an instance through chained setters, then
 * reports both, with an event name and a status code, to MonitorUtils.monitorStatusAndDuration.
 * Static helpers send one-off common logs: sendComonLog wraps a message with the current time and
 * hands it to monitorCommonLog, which may tag it with a service name before passing it to
 * MonitorUtils. Every method except the constructor and the two JSONObject setters first asks
 * PatchProxy whether to dispatch the call elsewhere instead of running its own body.
 */
package com.ss.android.ugc.core.log;

import android.text.TextUtils;

import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorLogger {

    /**
     * Passed to every PatchProxy check; one static value serves all instances and the static
     * methods alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Durations reported by send; either replaced wholesale by addDuration(JSONObject) or filled
     * key by key.
     */
    private JSONObject mDuration = new JSONObject();

    /**
     * Extra fields reported beside the durations; add(String) and add(JSONObject) replace it,
     * while add(key, value) writes into it.
     */
    private JSONObject mExtra = new JSONObject();

    public MonitorLogger() {

    }

    public MonitorLogger add(String extra) {
        // When PatchProxy reports support, the result of accessDispatch is returned and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{extra}, this, changeQuickRedirect, false, 2892, new Class[]{String.class}, MonitorLogger.class)) {
            return (MonitorLogger) PatchProxy.accessDispatch(new Object[]{extra}, this, changeQuickRedirect, false, 2892, new Class[]{String.class}, MonitorLogger.class);
        }
        try {
            // The whole object is replaced, so earlier keys are dropped; unparsable text such as
            // "abc" leaves an empty object rather than the previous one.
            mExtra = new JSONObject(extra);
        } catch (JSONException e) {
            mExtra = new JSONObject();
        }
        return this;
    }

    public MonitorLogger add(JSONObject extra) {
        // Stores the caller's reference without copying, so later add(key, value) calls write into
        // the caller's object.
        mExtra = extra;
        return this;
    }

    public MonitorLogger add(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 2891, new Class[]{String.class, Object.class}, MonitorLogger.class)) {
            return (MonitorLogger) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 2891, new Class[]{String.class, Object.class}, MonitorLogger.class);
        }
        try {
            // A JSONException from put is swallowed, so the key is skipped and the chain still
            // continues.
            mExtra.put(key, value);
        } catch (JSONException exception) {
        }
        return this;
    }

    public MonitorLogger addDuration(JSONObject duration) {
        mDuration = duration;
        return this;
    }

    public MonitorLogger addDuration(String key, float value) {
        if (PatchProxy.isSupport(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 2894, new Class[]{String.class, Float.TYPE}, MonitorLogger.class)) {
            return (MonitorLogger) PatchProxy.accessDispatch(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 2894, new Class[]{String.class, Float.TYPE}, MonitorLogger.class);
        }
        try {
            // JSONObject.put widens the float to a double; a NaN or infinite value makes put
            // throw, which is swallowed, so that key is skipped.
            mDuration.put(key, value);
        } catch (JSONException exception) {
        }
        return this;
    }

    public MonitorLogger addDuration(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 2893, new Class[]{String.class, Integer.TYPE}, MonitorLogger.class)) {
            return (MonitorLogger) PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 2893, new Class[]{String.class, Integer.TYPE}, MonitorLogger.class);
        }
        try {
            // The int overload stores an integer, so 3 is sent as 3 rather than 3.0.
            mDuration.put(key, value);
        } catch (JSONException exception) {
        }
        return this;
    }

    public static void sendComonLog(String ev, String log) {
        if (PatchProxy.isSupport(new Object[]{ev, log}, null, changeQuickRedirect, true, 2897, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ev, log}, null, changeQuickRedirect, true, 2897, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // A null or empty event name sends nothing at all.
        if (!TextUtils.isEmpty(ev)) {
            Date curDate = new Date(System.currentTimeMillis());
            // If building the payload throws, it may be only partly filled but is still sent.
            JSONObject payload = null;
            try {
                payload = new JSONObject();
                // The time is stored as Date.toString text, not as milliseconds.
                payload.put("happened", curDate.toString());
                payload.put("log", log);
            } catch (Exception exception) {
            }
            // An empty service string means monitorCommonLog adds no service key.
            monitorCommonLog(ev, "", payload);
        }
    }

    public static void monitorCommonLog(String logType, String service, JSONObject log) {
        if (PatchProxy.isSupport(new Object[]{logType, service, log}, null, changeQuickRedirect, true, 2898, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logType, service, log}, null, changeQuickRedirect, true, 2898, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        // A null payload becomes an empty object, so MonitorUtils always receives a non-null object.
        if (log == null) {
            log = new JSONObject();
        }
        try {
            // Only a non-empty name is added; it overwrites any existing service key, and the
            // caller's object is modified in place.
            if (!TextUtils.isEmpty(service)) {
                log.put("service", service);
            }
        } catch (JSONException e) {
        }
        MonitorUtils.monitorCommonLog(logType, log);
    }

    public void send(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 2895, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 2895, new Class[]{String.class}, Void.TYPE);
        } else {
            // Defaults the state to 0.
            send(event, 0);
        }
    }

    public void send(String event, int state) {
        if (PatchProxy.isSupport(new Object[]{event, new Integer(state)}, this, changeQuickRedirect, false, 2896, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, new Integer(state)}, this, changeQuickRedirect, false, 2896, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Reports the current mDuration and mExtra; the instance keeps them, so a later send
            // repeats them unless they are replaced.
            MonitorUtils.monitorStatusAndDuration(event, state, mDuration, mExtra);
        }
    }
}
