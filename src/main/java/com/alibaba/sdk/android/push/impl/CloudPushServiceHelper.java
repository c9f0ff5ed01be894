package com.alibaba.sdk.android.push.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.agoo.TaobaoRegister;

/**
 * The Aliyun push service. No Aliyun push server is reachable from this build: registering always
 * fails with ERROR_NO_SERVER, so the device gets no push id. The on/off switch, the alias and the
 * bound account are kept on the device; switching goes through the Agoo channel (TaobaoRegister),
 * as the TurnOffPushCallback and TurnOnPushCallback steps describe.
 */
public class CloudPushServiceHelper implements CloudPushService {
    static final String ERROR_NO_SERVER = "-1";
    private static final String PREFS = "aliyun_push_service";
    static final AmsLogger logger = AmsLogger.getLogger("MPS:CloudPushService");
    private static Context appContext;

    final Context context;
    private int logLevel;

    public CloudPushServiceHelper(Context context) {
        this.context = context;
        appContext = context;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records the account bound to this device ("" when none). */
    static void saveAccount(String account) {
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
        logger.e("register failed: no push server");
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
        isPushOn(new TurnOnPushCallback(this, callback));
    }

    @Override
    public void turnOffPush(CommonCallback callback) {
        isPushOn(new TurnOffPushCallback(this, callback));
    }

    /** Records the switch once the Agoo channel has been bound or unbound. */
    void setPushOn(boolean on, CommonCallback callback) {
        prefs().edit().putBoolean("push_on", on).apply();
        if (callback != null) {
            callback.onSuccess(on ? "on" : "off");
        }
    }

    static class BindAccountCallback implements CommonCallback {
        final CloudPushServiceHelper helper;
        final String account;
        final CommonCallback callback;

        BindAccountCallback(CloudPushServiceHelper helper, String account, CommonCallback callback) {
            this.helper = helper;
            this.account = account;
            this.callback = callback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            this.callback.onFailed(errorCode, errorMessage);
        }

        @Override
        public void onSuccess(String response) {
            // On success the account is passed to saveAccount before the caller is told. On failure
            // the caller is told directly, without that step.
            CloudPushServiceHelper.saveAccount(this.account);
            this.callback.onSuccess(response);
        }
    }

    static class UnbindAccountCallback implements CommonCallback {
        final CloudPushServiceHelper helper;

        final CommonCallback callback;

        UnbindAccountCallback(CloudPushServiceHelper helper, CommonCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            this.callback.onFailed(errorCode, errorMessage);
        }

        @Override
        public void onSuccess(String response) {
            // On success, saveAccount receives an empty string before success is forwarded to the
            // caller.
            CloudPushServiceHelper.saveAccount("");
            this.callback.onSuccess(response);
        }
    }

    static class TurnOffPushCallback implements CommonCallback {
        final CloudPushServiceHelper helper;

        final CommonCallback callback;

        TurnOffPushCallback(CloudPushServiceHelper helper, CommonCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            if (this.callback != null)
                this.callback.onFailed(errorCode, errorMessage);
        }

        @Override
        public void onSuccess(String response) {
            // The response must be non-null. "off" short-circuits: no unbind is done, and the caller
            // gets success with "off". Any other response leads to unbindAgoo, with
            // TurnOffUnbindCallback handling the result.
            if (response.equals("off")) {
                CloudPushServiceHelper.logger.d("already off. return");
                if (this.callback != null) {
                    this.callback.onSuccess(response);
                    return;
                }
            } else {
                TaobaoRegister.unbindAgoo(this.helper.context, new TurnOffUnbindCallback(this));
            }
        }
    }

    static class PushOffRecordedCallback implements CommonCallback {
        final TurnOffUnbindCallback parentCallback;

        PushOffRecordedCallback(TurnOffUnbindCallback parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // If this step fails, bindAgoo is called, and SwitchUndoneCallback carries the original
            // error code and message.
            TaobaoRegister.bindAgoo(this.parentCallback.outer.helper.context, new SwitchUndoneCallback(this.parentCallback.outer.callback, errorCode, errorMessage));
        }

        @Override
        public void onSuccess(String response) {
            // Success is forwarded only when the outermost caller supplied a callback.
            if (this.parentCallback.outer.callback != null)
                this.parentCallback.outer.callback.onSuccess(response);
        }
    }

    static class TurnOnPushCallback implements CommonCallback {
        final CloudPushServiceHelper helper;

        final CommonCallback callback;

        TurnOnPushCallback(CloudPushServiceHelper helper, CommonCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            if (this.callback != null)
                this.callback.onFailed(errorCode, errorMessage);
        }

        @Override
        public void onSuccess(String response) {
            // The response must be non-null. "on" short-circuits: no bind is done, and the caller
            // gets success with "on". Any other response leads to bindAgoo, with TurnOnBindCallback
            // handling the result.
            if (response.equals("on")) {
                CloudPushServiceHelper.logger.d("already on, return");
                if (this.callback != null) {
                    this.callback.onSuccess(response);
                    return;
                }
            } else {
                TaobaoRegister.bindAgoo(this.helper.context, new TurnOnBindCallback(this));
            }
        }
    }

    static class PushOnRecordedCallback implements CommonCallback {
        final TurnOnBindCallback parentCallback;

        PushOnRecordedCallback(TurnOnBindCallback parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // If this step fails, unbindAgoo is called, and SwitchUndoneCallback carries the original
            // error code and message.
            TaobaoRegister.unbindAgoo(this.parentCallback.outer.helper.context, new SwitchUndoneCallback(this.parentCallback.outer.callback, errorCode, errorMessage));
        }

        @Override
        public void onSuccess(String response) {
            // Success is forwarded only when the outermost caller supplied a callback.
            if (this.parentCallback.outer.callback != null)
                this.parentCallback.outer.callback.onSuccess(response);
        }
    }
}
