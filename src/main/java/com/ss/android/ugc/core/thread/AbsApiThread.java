/*
 * A base for ApiThread tasks that adds constructor overloads and static helpers for reading JSON
 * API responses. Every constructor chains to the (name, priority) one, which defaults to a null
 * name and NORMAL priority. isApiSuccess accepts a raw string or a parsed object, optBoolean reads
 * loosely typed flags, and getHasMore applies optBoolean to "has_more".
 */
package com.ss.android.ugc.core.thread;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.util.thread.ApiThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsApiThread extends ApiThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_MESSAGE = "message";

    public static boolean isApiSuccess(String response) {
        // When PatchProxy reports a redirect for changeQuickRedirect, the call is dispatched there
        // instead; each method below opens with the same check.
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, 3802, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, 3802, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(response)) {
            return false;
        } else {
            try {
                // An empty string or a parse failure gives false instead of an exception, so the
                // JSONException declared by the object overload never escapes here.
                return isApiSuccess(new JSONObject(response));
            } catch (JSONException e) {
                return false;
            }
        }
    }

    public static boolean isApiSuccess(JSONObject data) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 3801, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 3801, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        } else if (data == null) {
            return false;
        } else {
            // optString yields an empty string for a missing key, so {"message":"success"} gives
            // true, while a missing or different message gives false.
            return "success".equals(data.optString("message"));
        }
    }

    public AbsApiThread(boolean highPriorityEnable) {
        this(null, highPriorityEnable ? ApiThread.Priority.LOW : ApiThread.Priority.NORMAL);
    }

    public AbsApiThread(String name) {
        this(name, ApiThread.Priority.NORMAL);
    }

    public AbsApiThread() {
        this(null, ApiThread.Priority.NORMAL);
    }

    public AbsApiThread(ApiThread.Priority priority) {
        this(null, priority);
    }

    public AbsApiThread(String name, boolean highPriorityEnable) {
        this(name, highPriorityEnable ? ApiThread.Priority.LOW : ApiThread.Priority.NORMAL);
    }

    public AbsApiThread(String name, ApiThread.Priority priority) {
        super(name, priority);
    }

    public static boolean optBoolean(JSONObject object, String key, boolean defValue) {
        if (PatchProxy.isSupport(new Object[]{object, key, new Byte(defValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3803, new Class[]{JSONObject.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{object, key, new Byte(defValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3803, new Class[]{JSONObject.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (object == null || object.isNull(key)) {
            return defValue;
        } else {
            // -1 is the fallback for a value that is not numeric. A number of 1 or more gives true
            // and 0 gives false. Anything else goes to optBoolean, which accepts a boolean or a
            // "true"/"false" string and otherwise returns defValue: 2 gives true, "false" gives
            // false, and "yes" gives defValue.
            int v = object.optInt(key, -1);
            if (v < 1) {
                return v == 0 ? false : object.optBoolean(key, defValue);
            }
            return true;
        }
    }

    public static boolean getHasMore(JSONObject obj, boolean defaultVal) {
        if (PatchProxy.isSupport(new Object[]{obj, new Byte(defaultVal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3804, new Class[]{JSONObject.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj, new Byte(defaultVal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3804, new Class[]{JSONObject.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            return optBoolean(obj, "has_more", defaultVal);
        }
    }
}
