package com.alibaba.sdk.android.push.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * The Aliyun push service. No Aliyun push server is reachable from this
 * build: registering always fails with ERROR_NO_SERVER, so the device gets no push id. The on/off
 * switch, the alias and the bound account are kept on the device; switching goes through the
 * Agoo channel (TaobaoRegister), as the CloudPushServiceHelper$4 and $5 steps describe.
 */
public class CloudPushServiceHelper implements CloudPushService {
    static final String ERROR_NO_SERVER = "-1";
    private static final String PREFS = "aliyun_push_service";
    static final AmsLogger b_3 = AmsLogger.getLogger("MPS:CloudPushService");
    private static Context appContext;

    final Context a_4;
    private int logLevel;

    public CloudPushServiceHelper(Context context) {
        this.a_4 = context;
        appContext = context;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records the account bound to this device ("" when none). */
    static void b(String account) {
        if (appContext != null) {
            prefs().edit().putString("account", account).apply();
        }
    }

    @Override
    public void register(Context context, CommonCallback callback) {
        register(context, null, null, callback);
    }

    @Override
    public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        b_3.e("register failed: no push server");
        if (callback != null) {
            callback.onFailed(ERROR_NO_SERVER, "push server not reachable");
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getUTDeviceId() {
        return "";
    }

    @Override
    public void closeDoNotDisturbMode() {
        prefs().edit().putBoolean("do_not_disturb", false).apply();
    }

    @Override
    public void addAlias(String alias, CommonCallback callback) {
        prefs().edit().putString("alias", alias).apply();
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    @Override
    public void isPushOn(CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(prefs().getBoolean("push_on", true) ? "on" : "off");
        }
    }

    @Override
    public void turnOnPush(CommonCallback callback) {
        isPushOn(new CloudPushServiceHelper$5(this, callback));
    }

    @Override
    public void turnOffPush(CommonCallback callback) {
        isPushOn(new CloudPushServiceHelper$4(this, callback));
    }

    /** Records the switch once the Agoo channel has been bound or unbound. */
    void setPushOn(boolean on, CommonCallback callback) {
        prefs().edit().putBoolean("push_on", on).apply();
        if (callback != null) {
            callback.onSuccess(on ? "on" : "off");
        }
    }
}
