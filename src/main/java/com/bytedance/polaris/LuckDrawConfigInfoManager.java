/*
 * Keeps the treasure-box configuration as JSON in memory and in app preferences, and refreshes it
 * from a server at most once per six hours. The shared manager loads saved values when first
 * created. tryLoadConfig then decides whether to start a background request, whose worker posts
 * the installed target packages and invite code and reports through onSucceed or onError. A
 * changed response replaces the stored JSON, is saved, and notifies the single listener on the
 * main thread. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * return the dispatched result instead of running their own body.
 */
package com.bytedance.polaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.feature.InvitationCodeManager;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckDrawConfigInfoManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile LuckDrawConfigInfoManager instance;

    /**
     * Only one listener is held at a time. It is read on the main thread when an update is posted,
     * and tryLoadConfig may set it to null.
     */
    public IUpdateLuckDrawConfigListener mlistener; // 监听器,配置数据更新时通知

    /**
     * Set before a request is submitted and cleared by onError or onSucceed; tryLoadConfig keeps
     * the listener while this is true.
     */
    private boolean requesting = false;     // 是否正在请求最新数据

    /**
     * Milliseconds since the epoch, saved along with the config. It is advanced when a request
     * starts, not when one succeeds, so a failed request still waits out the full interval.
     */
    private long lastUpdateTime = 0L;      // 本地上次的更新时间

    /**
     * Package names checked on the device; only those the package manager reports as installed are
     * sent as app_list in the request body.
     */
    private static final String[] targetAppPackages = {
            "com.songheng.eastnews",
            "com.cashtoutiao",
            "com.jifen.qukan",
    };

    /**
     * Stays null when preferences were unavailable at construction, and the getters then fall back
     * to their defaults.
     */
    private JSONObject configInfo;         // 宝箱配置项数据

    /**
     * Bound to the main looper so listener callbacks triggered from the worker thread run on the
     * UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs once, from inst(), so saved values are in memory before any getter reads them.
     */
    private LuckDrawConfigInfoManager() {
        loadConfig();
    }

    /**
     * Always writes the timestamp but writes the JSON only when one exists, so a null config
     * leaves the earlier saved string in place. commit writes synchronously on the calling thread,
     * which can be the request worker.
     */
    private void saveConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3, new Class[0], Void.TYPE);
        } else {
            SharedPreferences.Editor editor = getPreferencesEditor();
            if (editor != null) {
                editor.putLong("luck_draw_config_last_update_time", this.lastUpdateTime);
                if (this.configInfo != null) {
                    editor.putString("luck_draw_config_info", this.configInfo.toString());
                }
                editor.commit();
            }
        }
    }

    /**
     * Returns null while no application is available, which makes loading and saving do nothing.
     */
    private SharedPreferences getPreferences() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4, new Class[0], SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4, new Class[0], SharedPreferences.class);
        }
        Context context = Polaris.getApplication();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("luck_draw_config", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferencesEditor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], SharedPreferences.Editor.class);
        }
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return null;
        }
        return preferences.edit();
    }

    /**
     * Marks a request as in flight before handing the work to the thread pool, so a tryLoadConfig
     * call made during the request keeps the listener.
     */
    private void requestConfig() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9, new Class[0], Void.TYPE);
        } else {
            //获得邀请码
            this.requesting = true;
            String inviteCode = InvitationCodeManager.inst().getInvitationCode(Polaris.getApplication());
            // The invite code is read here on the caller's thread and passed in, so the worker
            // does not query it again.
            ThreadPlus.submitRunnable(new GetLuckDrawConfigInfoThread(inviteCode));
        }
    }

    public static LuckDrawConfigInfoManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1, new Class[0], LuckDrawConfigInfoManager.class)) {
            return (LuckDrawConfigInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1, new Class[0], LuckDrawConfigInfoManager.class);
        }
        // Double-checked creation on the class lock. The field is volatile, so a fully constructed
        // manager is published.
        if (instance == null) {
            synchronized (LuckDrawConfigInfoManager.class) {
                if (instance == null) {
                    instance = new LuckDrawConfigInfoManager();
                }
            }
        }
        return instance;
    }

    public String getTreasureBoxUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14, new Class[0], String.class);
        }
        // Without any loaded config the URL is the empty string, never null.
        if (this.configInfo == null) {
            return "";
        }
        return this.configInfo.optString("treasure_box_url", "");
    }

    public boolean isSearchTreasureBoxShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only a value of 1 shows the search box; a missing key or a missing config means it stays
        // hidden.
        return this.configInfo != null && this.configInfo.optInt("is_show_search_treasure_box", 0) == 1;
    }

    public boolean isShowRedPacketGuideDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.configInfo == null) {
            // This is the opposite default to the search box: with no config, or with the key
            // absent, the guide dialog is shown.
            return true;
        } else {
            return this.configInfo.optInt("is_show_red_packet_guide_dialog", 1) == 1;
        }
    }

    public void tryLoadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE);
            return;
        }
        long now = System.currentTimeMillis();
        // 21600000 ms is 6 hours. Within that window no request is made and, unless a request is
        // still running, the current listener is dropped, so it never receives an update from this call.
        if (now - this.lastUpdateTime < 21600000) {
            if (!this.requesting) {
                this.mlistener = null;
            }
        } else {
            // The timestamp is advanced and saved before the request is sent, so the window
            // restarts even if the request fails. For example, a last update at 1,000,000 ms and
            // now at 22,600,000 ms give a difference of 21,600,000, which is not below the limit,
            // so this branch runs.
            this.lastUpdateTime = now;
            saveConfig();
            requestConfig();
        }
    }

    /**
     * Restores the timestamp and JSON written by saveConfig. A saved timestamp of 0 on first run
     * makes the next tryLoadConfig request at once.
     */
    private void loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], Void.TYPE);
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            this.lastUpdateTime = preferences.getLong("luck_draw_config_last_update_time", 0L);
            String jsonStr = preferences.getString("luck_draw_config_info", null);
            if (TextUtils.isEmpty(jsonStr)) {
                this.configInfo = new JSONObject();
            }
            // An empty or missing string makes this parse throw as well, so the catch leaves an
            // empty object; corrupt saved text ends the same way.
            try {
                this.configInfo = new JSONObject(jsonStr);
            } catch (Throwable e) {
                this.configInfo = new JSONObject();
            }
        }
    }

    /**
     * Runs one request on a pool thread and reports the outcome through the shared manager instead
     * of holding a reference to it.
     */
    final static class GetLuckDrawConfigInfoThread implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String inviteCode = "";

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16, new Class[0], Void.TYPE);
                return;
            }
            try {
                StringBuilder sb = new StringBuilder("https://i.example/luckycat/v1/user/luck_draw_info/");
                UriUtils.appendCommonParams(sb, true);
                // The invite code is appended only when it is non-empty, after the common
                // parameters added by UriUtils.
                if (!TextUtils.isEmpty(this.inviteCode)) {
                    sb.append("&invite_code=" + this.inviteCode);
                }

                String url = sb.toString();
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                if (depend != null) {
                    //add app_list

                    List<String> installedAppLists = LuckDrawConfigInfoManager.inst().getInstalledAppList();
                    // The body holds an app_list array only when at least one target package is
                    // installed; otherwise it is sent as an empty JSON object.
                    JSONObject params = new JSONObject();
                    if (installedAppLists != null && installedAppLists.size() > 0) {
                        JSONArray jsonArray = new JSONArray(installedAppLists);
                        params.put("app_list", jsonArray);
                    }

                    // The response arrives as text. Empty text counts as failure, and so does any
                    // err_no other than 0, including a missing err_no, which is read as -1.
                    String result = depend.executePost(20480, url, params.toString().getBytes("utf-8"), "application/json; charset=utf-8");
                    if (TextUtils.isEmpty(result)) {
                        LuckDrawConfigInfoManager.inst().onError();
                        return;
                    }
                    JSONObject jsonResult = new JSONObject(result);
                    int errorCode = jsonResult.optInt("err_no", -1);
                    if (errorCode != 0) {
                        LuckDrawConfigInfoManager.inst().onError();
                        return;
                    }
                    // Only the data object is passed on, and it becomes the whole stored config.
                    JSONObject config = jsonResult.optJSONObject("data");
                    if (config != null) {
                        LuckDrawConfigInfoManager.inst().onSucceed(config);
                    }
                }
            } catch (Throwable th) {
            }
        }

        public GetLuckDrawConfigInfoThread(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    /**
     * Keeps the current config and the timestamp that was already advanced, so the next request
     * still waits for the interval.
     */
    public void onError() {
        this.requesting = false;
    }

    /**
     * Returns the target packages reported as installed, in array order, or an empty list when
     * none are installed.
     */
    public List<String> getInstalledAppList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], List.class);
        }
        if (targetAppPackages != null && targetAppPackages.length > 0) {
            List<String> packages = new ArrayList<String>();
            for (String target : targetAppPackages) {
                if (!TextUtils.isEmpty(target) && isAppInstalled(target)) {
                    packages.add(target);
                }
            }
            return packages;
        }

        return null;
    }


    public interface IUpdateLuckDrawConfigListener {

        void onUpdateLuckDrawConfigInfo();
    }

    /**
     * 设置配置项数据更新监听器
     *
     * @param listener 监听器
     */
    public void setUpdateLuckDrawConfigListener(IUpdateLuckDrawConfigListener listener) {
        // A later call replaces the earlier listener rather than adding to it.
        this.mlistener = listener;
    }

    /**
     * Called on the worker thread. An unchanged config only clears the request flag, with no save,
     * no listener call and no event.
     */
    public void onSucceed(JSONObject config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 13, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 13, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (!isConfigChanged(config)) {
            this.requesting = false;
        } else {
            this.configInfo = config;
            this.requesting = false;
            saveConfig();
            if (this.mlistener != null) {
                // The listener is read again inside the posted task, so a listener cleared between
                // posting and running is not called.
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15, new Class[0], Void.TYPE);
                        } else if (LuckDrawConfigInfoManager.this.mlistener != null) {
                            LuckDrawConfigInfoManager.this.mlistener.onUpdateLuckDrawConfigInfo();
                        }
                    }
                });
            }
            // The feed box event is logged for each changed config that enables the search box,
            // not for every successful response.
            if (isSearchTreasureBoxShow()) {
                Polaris.getFoundationDepend().onEventV3("feed_box_show", null);
            }
        }
    }

    private boolean isAppInstalled(String target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, false, 7, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, false, 7, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            Context context = Polaris.getApplication();
            if (context == null || context == null || StringUtils.isEmpty(target)) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            try {
                // getPackageInfo throws for a package that is not installed, and the catch turns
                // that into false.
                return pm.getPackageInfo(target, 0) != null;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Compares serialized text, so the same keys and values written in a different order count as
     * a change. A null argument and a missing current config both count as changed.
     */
    private boolean isConfigChanged(JSONObject config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 12, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 12, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        } else if (config == null) {
            return true;
        } else {
            if (this.configInfo == null) {
                return true;
            }
            if (!this.configInfo.toString().equals(config.toString())) {
                return true;
            }
            return false;
        }
    }
}
