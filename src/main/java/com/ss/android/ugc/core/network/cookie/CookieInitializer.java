/*
 * Installs a process-wide java.net.CookieHandler backed by the WebView CookieManager, and provides
 * repair and diagnostic helpers for it. ensureCookieInited runs init at most once under LOCK; init
 * wraps a lazily created CookieManager in an SSCookieHandler and, depending on a setting and the
 * app cookie-store preferences, wraps that again in an SSPersistentCookieHandler over
 * SharedPreferences before calling CookieHandler.setDefault. The other static helpers read the
 * current default handler, reach the persistent wrapper's inner cookieHandler field by reflection,
 * and then read or write the mCookieMgr field of the SSCookieHandler found there. Reflection
 * failures in the repair helpers are swallowed, leaving the handler as it was.
 */
package com.ss.android.ugc.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.ILogReport;
import com.ss.android.common.http.SSCookieHandler;
import com.ss.android.common.http.SSPersistentCookieHandler;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MonitorLogger;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.lang.reflect.Field;
import java.net.CookieHandler;

public class CookieInitializer {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when PatchProxy reports support,
     * the call goes through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true only after init and setShareCookieHost both complete; resetCookieHandlerIfNecessary
     * clears it so that ensureCookieInited will run init again. It is read once outside LOCK and
     * checked again inside it.
     */
    private static boolean isInited;
    /**
     * Monitor that serializes the one-time initialization in ensureCookieInited.
     */
    private static final byte[] LOCK = new byte[1];
    /**
     * Attached to both the SSCookieHandler and the SSPersistentCookieHandler in init. Only three
     * tags are forwarded, each to its own MonitorLogger event with tag and message joined into one
     * string; any other tag is dropped.
     */
    private ILogReport netLogReport = new ILogReport() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // com.ss.android.common.http.ILogReport
        public void reportLog(String tag, String message) {
            if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, false, 3181, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, false, 3181, new Class[]{String.class, String.class}, Void.TYPE);
            } else if ("SSPersistentCookieHandler".equals(tag)) {
                MonitorLogger.sendComonLog("hotsoon_user_exception", "tag " + tag + " message " + message);
            } else if ("SSCookieHandler-set-cookie".equals(tag)) {
                MonitorLogger.sendComonLog("hotsoon_api_setcookie", "tag " + tag + " message " + message);
            } else if ("CookieTest".equals(tag)) {
                MonitorLogger.sendComonLog("hotsoon_test_cookie_log", "tag " + tag + " message " + message);
            }
        }
    };

    /**
     * Makes sure the SSCookieHandler in use holds the real CookieManager. A direct SSCookieHandler
     * has mCookieMgr overwritten. For a persistent wrapper, a null inner handler is replaced by a
     * new SSCookieHandler, and an existing one has its manager overwritten. Any other handler type
     * is left untouched.
     */
    public static void ensureCookieManagerUseable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3175, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3175, new Class[0], Void.TYPE);
            return;
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof SSCookieHandler) {
            checkCookieManagerNotNull(cookieHandler);
        } else if (cookieHandler instanceof SSPersistentCookieHandler) {
            try {
                // If the private field is missing or cannot be accessed, the exception is caught
                // below and nothing changes.
                Field field = SSPersistentCookieHandler.class.getDeclaredField("cookieHandler");
                field.setAccessible(true);
                // The replacement is built over CookieManager.getInstance() directly, not over the
                // lazy loader that init uses.
                if (field.get(cookieHandler) == null) {
                    field.set(cookieHandler, new SSCookieHandler(CookieManager.getInstance()));
                } else if (field.get(cookieHandler) instanceof SSCookieHandler) {
                    checkCookieManagerNotNull((CookieHandler) field.get(cookieHandler));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * If something has replaced the default handler with a type other than the two SS handlers,
     * rebuilds it on the application context from Graph. In every case it then turns on cookie
     * acceptance on the real CookieManager and repairs the manager reference.
     */
    public static void resetCookieHandlerIfNecessary() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3174, new Class[0], Void.TYPE);
            return;
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (!(cookieHandler instanceof SSCookieHandler) && !(cookieHandler instanceof SSPersistentCookieHandler)) {
            // The flag must be cleared first, or ensureCookieInited would return at once and init
            // would never run.
            isInited = false;
            ensureCookieInited(Graph.combinationGraph().application());
        }
        // Runs even when the handler was already correct, so calling this method also forces the
        // WebView CookieManager to load.
        CookieManager.getInstance().setAcceptCookie(true);
        ensureCookieManagerUseable();
    }

    /**
     * The reverse of ensureCookieManagerUseable. A null inner handler becomes an SSCookieHandler
     * built with a null manager, and an existing SSCookieHandler has mCookieMgr set to null.
     * Afterwards checkCookieHandler reports a null CookieManager.
     */
    public static void setNullForTest() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3177, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3177, new Class[0], Void.TYPE);
            return;
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof SSCookieHandler) {
            setCookieManagerToNullForTest(cookieHandler);
        } else if (cookieHandler instanceof SSPersistentCookieHandler) {
            try {
                Field field = SSPersistentCookieHandler.class.getDeclaredField("cookieHandler");
                field.setAccessible(true);
                if (field.get(cookieHandler) == null) {
                    field.set(cookieHandler, new SSCookieHandler(null));
                } else if (field.get(cookieHandler) instanceof SSCookieHandler) {
                    setCookieManagerToNullForTest((CookieHandler) field.get(cookieHandler));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Builds a diagnostic string from the handler type plus the cookieManagerCheck result. An
     * unexpected handler type, an inner handler that is not an SSCookieHandler, and any reflection
     * failure all return the same fixed fallback string, so a caller cannot tell these cases
     * apart.
     */
    public static String checkCookieHandler() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3179, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3179, new Class[0], String.class);
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof SSCookieHandler) {
            return "SSCookieHandler#" + cookieManagerCheck(cookieHandler);
        } else if (cookieHandler instanceof SSPersistentCookieHandler) {
            try {
                Field field = SSPersistentCookieHandler.class.getDeclaredField("cookieHandler");
                field.setAccessible(true);
                if (field.get(cookieHandler) == null) {
                    // The persistent wrapper exists but has no inner handler.
                    return "SSPersistentCookieHandler# SSPersistentCookieHandler中的cookieHandler 为null";
                }
                if (field.get(cookieHandler) instanceof SSCookieHandler) {
                    return "SSPersistentCookieHandler# " + cookieManagerCheck((CookieHandler) field.get(cookieHandler));
                }
                return "异常且CookieHandler不对";
            } catch (Exception unused) {
                return "异常且CookieHandler不对";
            }
        } else {
            return "异常且CookieHandler不对";
        }
    }

    /**
     * Sets mCookieMgr to CookieManager.getInstance() without checking its current value, so a
     * non-null value is replaced as well. The caller must pass an SSCookieHandler; for any other
     * object, field.set throws and the exception is swallowed.
     */
    private static void checkCookieManagerNotNull(CookieHandler cookieHandler) {
        if (PatchProxy.isSupport(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3176, new Class[]{CookieHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3176, new Class[]{CookieHandler.class}, Void.TYPE);
            return;
        }
        try {
            Field field = SSCookieHandler.class.getDeclaredField("mCookieMgr");
            field.setAccessible(true);
            field.set(cookieHandler, CookieManager.getInstance());
        } catch (Exception unused) {
        }
    }

    /**
     * Returns one of three fixed strings: the manager is null, the manager is non-null, or the
     * handler is not an SSCookieHandler. The third is also returned when reflection throws.
     */
    private static String cookieManagerCheck(CookieHandler cookieHandler) {
        if (PatchProxy.isSupport(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3180, new Class[]{CookieHandler.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3180, new Class[]{CookieHandler.class}, String.class);
        }
        if (cookieHandler instanceof SSCookieHandler) {
            try {
                Field field = SSCookieHandler.class.getDeclaredField("mCookieMgr");
                field.setAccessible(true);
                if (field.get(cookieHandler) == null) {
                    return "SSCookieHandler CookieManager 为null";
                }
                return "SSCookieHandler CookieManager 不为 null";
            } catch (Exception unused) {
                return "不是SSCookieHandler";
            }
        } else {
            return "不是SSCookieHandler";
        }
    }

    /**
     * Double-checked initialization: the unsynchronized read skips the lock once setup is done,
     * and the check under LOCK lets only one of several concurrent callers run init. A Throwable
     * from init or setShareCookieHost is swallowed and leaves isInited false, so the next call
     * tries again.
     */
    public static void ensureCookieInited(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3173, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3173, new Class[]{Context.class}, Void.TYPE);
        } else if (!isInited) {
            synchronized (LOCK) {
                if (!isInited) {
                    try {
                        new CookieInitializer().init(context);
                        // Runs only after init returns normally, because a throw from init skips
                        // this line and the flag assignment.
                        NetworkUtils.setShareCookieHost(".cookiehost.example");
                        isInited = true;
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }

    /**
     * Clears mCookieMgr only when it is currently non-null. Reflection errors, including a handler
     * of another type, are swallowed.
     */
    private static void setCookieManagerToNullForTest(CookieHandler cookieHandler) {
        if (PatchProxy.isSupport(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3178, new Class[]{CookieHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookieHandler}, null, changeQuickRedirect, true, 3178, new Class[]{CookieHandler.class}, Void.TYPE);
            return;
        }
        try {
            Field field = SSCookieHandler.class.getDeclaredField("mCookieMgr");
            field.setAccessible(true);
            if (field.get(cookieHandler) != null) {
                field.set(cookieHandler, null);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Does nothing if the default handler is already an SSCookieHandler or an
     * SSPersistentCookieHandler, so repeated calls never stack wrappers. Otherwise it installs
     * exactly one of the two as the process default.
     */
    public void init(Context context) {
        // Despite its name, this holds the FORCE_COOKIE_USE_SP setting below, and stays true when
        // reading that setting throws.
        boolean isMainProcess = true;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3172, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3172, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Creates the CookieSyncManager singleton before any handler is installed that could reach
        // CookieManager.
        CookieSyncManager.createInstance(context);
        // Defers CookieManager.getInstance(), which loads WebView, until the handler makes its
        // first cookie call.
        CookieManagerLazyLoader cookieManagerLazyLoader = new CookieManagerLazyLoader();
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (!(cookieHandler instanceof SSCookieHandler) && !(cookieHandler instanceof SSPersistentCookieHandler)) {
            SSCookieHandler sSCookieHandler = new SSCookieHandler(cookieManagerLazyLoader);
            sSCookieHandler.setLogReport(this.netLogReport);
            boolean canEnableAppCookieStore = CookieStorePreference.canEnableAppCookieStore(context);
            boolean isEnableAppCookieStore = CookieStorePreference.isEnableAppCookieStore(context);
            // This is 1 only when both preferences are true. For example, canEnable true and
            // isEnable false gives 0.
            int useAppCookieStore = (!canEnableAppCookieStore || !isEnableAppCookieStore) ? 0 : 1;
            try {
                isMainProcess = CoreSettingKeys.FORCE_COOKIE_USE_SP.getValue().booleanValue();
            } catch (Exception unused) {
            }
            // The SharedPreferences-backed wrapper is chosen when the setting is true or
            // unreadable, or when the app cookie store is enabled and this is the main process.
            // For example, with the setting false, useAppCookieStore 1 and a non-main process,
            // only the plain SSCookieHandler is installed.
            if (isMainProcess || (useAppCookieStore != 0 && ToolUtils.isMainProcess(context))) {
                SharedPreferences cookiePreference = CookieStorePreference.getCookiePreference(context);
                SSPersistentCookieHandler sSPersistentCookieHandler = null;
                try {
                    // If building the wrapper over the stored preferences throws, the preferences
                    // are cleared and construction is tried once more below. A second failure
                    // propagates out of init, and ensureCookieInited swallows it.
                    sSPersistentCookieHandler = new SSPersistentCookieHandler(sSCookieHandler, cookiePreference);
                } catch (Throwable unused) {
                    cookiePreference.edit().clear().apply();
                }
                if (sSPersistentCookieHandler == null) {
                    sSPersistentCookieHandler = new SSPersistentCookieHandler(sSCookieHandler, cookiePreference);
                }
                sSPersistentCookieHandler.setLogReport(this.netLogReport);
                sSPersistentCookieHandler.setCookieStoreMode(2);
                CookieHandler.setDefault(sSPersistentCookieHandler);
                // Returns here so that the plain handler below does not replace the wrapper that
                // was just installed.
                return;
            }
            CookieHandler.setDefault(sSCookieHandler);
        }
    }

    /**
     * A CookieManager subclass that forwards each overridden call to the real singleton, which it
     * fetches on first use. The four methods that throw AbstractMethodError are not forwarded and
     * fail if called.
     */
    private static class CookieManagerLazyLoader extends CookieManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Volatile so that the double-checked assignment in getCookieManager is seen fully by
         * other threads.
         */
        private volatile CookieManager cookieManager;

        protected boolean allowFileSchemeCookiesImpl() {
            throw new AbstractMethodError();
        }

        protected void setAcceptFileSchemeCookiesImpl(boolean accept) {
            throw new AbstractMethodError();
        }

        public String getCookie(String url, boolean privateBrowsing) {
            throw new AbstractMethodError();
        }

        public boolean hasCookies(boolean privateBrowsing) {
            throw new AbstractMethodError();
        }

        /**
         * Fetches the singleton once under this instance's lock and turns on cookie acceptance at
         * that moment. Every later call returns the cached reference.
         */
        private CookieManager getCookieManager() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3182, new Class[0], CookieManager.class)) {
                return (CookieManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3182, new Class[0], CookieManager.class);
            }
            if (this.cookieManager == null) {
                synchronized (this) {
                    if (this.cookieManager == null) {
                        this.cookieManager = CookieManager.getInstance();
                        this.cookieManager.setAcceptCookie(true);
                    }
                }
            }
            return this.cookieManager;
        }

        @Override // android.webkit.CookieManager
        public Object clone() throws CloneNotSupportedException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3183, new Class[0], Object.class)) {
                return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3183, new Class[0], Object.class);
            }
            // Always refuses, so the wrapper cannot be copied.
            throw new CloneNotSupportedException("doesn't implement Cloneable");
        }

        @Override // android.webkit.CookieManager
        public void flush() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3197, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3197, new Class[0], Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getCookieManager().flush();
            }
        }

        @Override // android.webkit.CookieManager
        public boolean hasCookies() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3195, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3195, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return getCookieManager().hasCookies();
        }

        @Override // android.webkit.CookieManager
        public void removeAllCookie() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3193, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3193, new Class[0], Void.TYPE);
            } else {
                getCookieManager().removeAllCookie();
            }
        }

        @Override // android.webkit.CookieManager
        public void removeExpiredCookie() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3196, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3196, new Class[0], Void.TYPE);
            } else {
                getCookieManager().removeExpiredCookie();
            }
        }

        @Override // android.webkit.CookieManager
        public void removeSessionCookie() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3191, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3191, new Class[0], Void.TYPE);
            } else {
                getCookieManager().removeSessionCookie();
            }
        }

        @Override // android.webkit.CookieManager
        public String getCookie(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3190, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3190, new Class[]{String.class}, String.class);
            }
            return getCookieManager().getCookie(url);
        }

        @Override // android.webkit.CookieManager
        public void removeAllCookies(ValueCallback<Boolean> callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 3194, new Class[]{ValueCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 3194, new Class[]{ValueCallback.class}, Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getCookieManager().removeAllCookies(callback);
            }
        }

        @Override // android.webkit.CookieManager
        public void removeSessionCookies(ValueCallback<Boolean> callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 3192, new Class[]{ValueCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 3192, new Class[]{ValueCallback.class}, Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getCookieManager().removeSessionCookies(callback);
            }
        }

        @Override // android.webkit.CookieManager
        public void setAcceptCookie(boolean value) {
            if (PatchProxy.isSupport(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3184, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3184, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                getCookieManager().setAcceptCookie(value);
            }
        }

        @Override // android.webkit.CookieManager
        public boolean acceptCookie() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3185, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3185, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return getCookieManager().acceptCookie();
        }

        @Override // android.webkit.CookieManager
        public boolean acceptThirdPartyCookies(WebView webView) {
            if (PatchProxy.isSupport(new Object[]{webView}, this, changeQuickRedirect, false, 3187, new Class[]{WebView.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView}, this, changeQuickRedirect, false, 3187, new Class[]{WebView.class}, Boolean.TYPE)).booleanValue();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return getCookieManager().acceptThirdPartyCookies(webView);
            } else {
                return false;
            }
        }

        @Override // android.webkit.CookieManager
        public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
            if (PatchProxy.isSupport(new Object[]{webView, new Byte(accept ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3186, new Class[]{WebView.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, new Byte(accept ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3186, new Class[]{WebView.class, Boolean.TYPE}, Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getCookieManager().setAcceptThirdPartyCookies(webView, accept);
            }
        }

        @Override // android.webkit.CookieManager
        public void setCookie(String url, String value) {
            if (PatchProxy.isSupport(new Object[]{url, value}, this, changeQuickRedirect, false, 3188, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, value}, this, changeQuickRedirect, false, 3188, new Class[]{String.class, String.class}, Void.TYPE);
            } else {
                getCookieManager().setCookie(url, value);
            }
        }

        @Override // android.webkit.CookieManager
        public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            if (PatchProxy.isSupport(new Object[]{url, value, callback}, this, changeQuickRedirect, false, 3189, new Class[]{String.class, String.class, ValueCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, value, callback}, this, changeQuickRedirect, false, 3189, new Class[]{String.class, String.class, ValueCallback.class}, Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getCookieManager().setCookie(url, value, callback);
            } else {
                getCookieManager().setCookie(url, value);
            }
        }
    }
}
