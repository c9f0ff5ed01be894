/*
 * Reports login-cookie outcomes to LiveMonitor as a status-rate event under one fixed key. Each
 * LoginCookieState carries the numeric status that is sent, and monitorLoginCookieState adds the
 * state's description to the extra JSON.
 */
package com.ss.android.ugc.core.network.cookie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONObject;

public class CookieMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The ints 1 to 5 are the status values that get reported, so changing one changes the
     * recorded metric.
     */
    public enum LoginCookieState {
        STATE_SUCCESS(1, "login cookie set success"),
        STATE_MISS(2, "login cookie miss"),
        STATE_DISASTER_SUCCESS(3, "login disaster success"),
        STATE_DISASTER_ERROR(4, "login disaster error"),
        STATE_API_RESPONSE_COOKIES(5, "login api response cookies");
        
        public static ChangeQuickRedirect changeQuickRedirect;
        int value;
        String desc;

        public String getDesc() {
            return this.desc;
        }

        public int getValue() {
            return this.value;
        }

        private LoginCookieState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }

    private CookieMonitor() {
    }

    /**
     * A null extend is replaced with a new object. A caller's object is modified in place, and any
     * existing "desc" entry is overwritten. Any exception from the JSON or the monitor is
     * swallowed.
     */
    public static void monitorLoginCookieState(LoginCookieState state, JSONObject extend) {
        if (PatchProxy.isSupport(new Object[]{state, extend}, null, changeQuickRedirect, true, 3198, new Class[]{LoginCookieState.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state, extend}, null, changeQuickRedirect, true, 3198, new Class[]{LoginCookieState.class, JSONObject.class}, Void.TYPE);
            return;
        }
        if (extend == null) {
            extend = new JSONObject();
        }
        try {
            extend.put("desc", state.getDesc());
            LiveMonitor.monitorStatusRate("login_cookie_state", state.value, extend);
        } catch (Exception unused) {
        }
    }
}
