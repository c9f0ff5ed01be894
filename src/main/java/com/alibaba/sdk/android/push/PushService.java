/*
 * Chooses between two push back ends, Aliyun's CloudPushService and Umeng's PushAgent, and routes
 * start, status, on and off calls to the active one. The choice is stored as an int under key
 * "mode" in the private preferences file "mpush". changeMode writes it; initPushService reads it,
 * calls clearCache when it differs from the last recorded "old_mode", sets currentMode and
 * registers the matching back end. isPushOn, turnOnPush and turnOffPush branch on currentMode, so
 * they do nothing until initPushService has run in the current process.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import anet.channel.util.AppLifecycle;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.taobao.accs.utl.UtilityImpl;
import com.taobao.accs.utl.l;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushService {

    /**
     * 阿里云推送
     */
    public static final int ALIYUN_MODE = 0;
    /**
     * 友盟推送
     */
    public static final int UMENG_MODE = 1;

    /**
     * 默认
     */
    public static final int PUSH_MODE_DEFAULT = ALIYUN_MODE;

    /**
     * Sentinel for "no mode recorded yet". It is the default for "old_mode" and the initial
     * currentMode, and it matches neither back end.
     */
    public static final int OLD_PUSH_MODE_DEFAULT = -1;

    public static final String MPUSH = "mpush";

    /**
     * 推送类型
     */
    public final static String PUSH_MODE = "mode";
    /**
     * 上次进入的推送类型
     */
    public final static String OLD_PUSH_MODE = "old_mode";

    private final static String TAG = "MPS:PushService";

    private static AmsLogger logger = AmsLogger.getLogger(TAG);
    private static PushService instance = null;
    private Context mContext = null;

    /**
     * Holds the mode read by the last initPushService call. changeMode does not update it, so a
     * new mode only takes effect after the next initPushService.
     */
    private int currentMode = OLD_PUSH_MODE_DEFAULT;

    private PushService(Context context) {
        mContext = context;
    }

    /**
     * Called only from initPushService when the stored mode differs from the last recorded one.
     * Any Throwable from the three calls is logged and swallowed, so initialisation still goes on.
     */
    private void clearCache() {
        if (mContext != null) {
            logger.d("clear cache");
            try {
                l.b(mContext);
                l.e(mContext);
                l.c(mContext);
            } catch (Throwable throwable) {
                logger.e("clear cache failed.", throwable);
            }
        } else {
            logger.e("clear cache failed. mContext null");
        }
    }

    /**
     * Lazily creates the single instance. The Context given on the first call is kept, and context
     * arguments on later calls are ignored.
     */
    public static PushService getInstance(Context context) {
        if (instance == null) {
            instance = new PushService(context);
        }
        return instance;
    }

    private void initAliyunPush(CloudPushService pushService, CommonCallback initCallback) {
        // A null service is only logged, so initCallback is never invoked in that case.
        if (pushService == null) {
            logger.e("aliyun push service null");
        } else {
            logger.i("init aliyun push");
            pushService.register(mContext, initCallback);
        }
    }

    private void initAliyunPush(CloudPushService pushService, String key, String secret,
                                CommonCallback initCallback) {
        if (pushService == null) {
            logger.e("aliyun push service null");
        } else {
            logger.i("init aliyun push");
            pushService.register(mContext, key, secret, initCallback);
        }
    }

    private void initUmengPush(PushAgent umengPush, IUmengRegisterCallback initCallback) {
        if (umengPush == null) {
            logger.e("umeng push service null");
        } else {
            logger.i("init umeng push");
            umengPush.register(initCallback);
        }
    }

    /**
     * 作用: 切换推送服务接口
     * 说明: mode: 0: 阿里云推送服务;1:友盟推送服务
     */
    public void changeMode(int mode) {
        // Values other than 0 and 1 are rejected with a log entry and leave the stored mode
        // unchanged. commit writes synchronously, so the value is in place before a following
        // initPushService reads it.
        if (mode == ALIYUN_MODE || mode == UMENG_MODE) {
            SharedPreferences sharedPreferences = mContext
                    .getSharedPreferences(MPUSH, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(PUSH_MODE, mode);
            edit.commit();
        } else {
            logger.e("wrong mode");
        }
    }

    /**
     * @return 返回当前推送模式
     */
    public int getPushMode() {
        return currentMode;
    }

    /**
     * 作用: 进行阿里云推送/友盟推送初始化过程
     */
    public void initPushService(CloudPushService pushService, CommonCallback initCallback,
                                PushAgent umengPush, IUmengRegisterCallback initCallbackUmeng) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(MPUSH,
                Context.MODE_PRIVATE);
        // Defaults to Aliyun when changeMode was never called.
        int mode = sharedPreferences.getInt(PUSH_MODE, PUSH_MODE_DEFAULT);
        if (UtilityImpl.isMainProcess(mContext)) {
            // 判断是否要清空缓存
            int oldMode = sharedPreferences.getInt(OLD_PUSH_MODE, OLD_PUSH_MODE_DEFAULT);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Example: old_mode is 1 and the stored mode is now 0, so clearCache runs and old_mode
            // becomes 0. On a first launch old_mode is still -1, so nothing is cleared. Other
            // processes skip this bookkeeping entirely.
            if (oldMode != OLD_PUSH_MODE_DEFAULT && oldMode != mode) {
                clearCache();
            }
            edit.putInt(OLD_PUSH_MODE, mode);
            edit.commit();
        }
        // currentMode is set before register is called, so any later call back into this object,
        // such as turnOnPush from a success callback, sees the new mode.
        currentMode = mode;
        AppLifecycle.onForeground();
        if (mode == ALIYUN_MODE) {
            initAliyunPush(pushService, initCallback);
        } else if (mode == UMENG_MODE) {
            initUmengPush(umengPush, initCallbackUmeng);
        }
    }

    /**
     * 作用: 进行阿里云推送/友盟推送初始化过程
     * 说明: key 为appkey, secret 为app secret
     */
    public void initPushService(CloudPushService pushService, CommonCallback initCallback,
                                String key, String secret, PushAgent umengPush,
                                IUmengRegisterCallback initCallbackUmeng) {
        // Same flow as the overload above; only the Aliyun branch differs, registering with the
        // given key and secret.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(MPUSH,
                Context.MODE_PRIVATE);
        int mode = sharedPreferences.getInt(PUSH_MODE, PUSH_MODE_DEFAULT);
        if (UtilityImpl.isMainProcess(mContext)) {
            // 判断是否要清空缓存
            int oldMode = sharedPreferences.getInt(OLD_PUSH_MODE, OLD_PUSH_MODE_DEFAULT);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (oldMode != OLD_PUSH_MODE_DEFAULT && oldMode != mode) {
                clearCache();
            }
            edit.putInt(OLD_PUSH_MODE, mode);
            edit.commit();
        }
        currentMode = mode;
        AppLifecycle.onForeground();
        if (mode == ALIYUN_MODE) {
            initAliyunPush(pushService, key, secret, initCallback);
        } else if (mode == UMENG_MODE) {
            initUmengPush(umengPush, initCallbackUmeng);
        }
    }

    /**
     * 作用: 查询推送服务是否开启
     * 需要在mode为aliyun的情况下调用才有效
     */
    public void isPushOn(CommonCallback pushcallback) {
        if (mContext != null) {
            // Umeng has no equivalent query, so in Umeng mode, or before any initPushService,
            // pushcallback is never called.
            if (currentMode == ALIYUN_MODE) {
                PushServiceFactory.init(mContext);
                PushServiceFactory.getCloudPushService().isPushOn(pushcallback);
            } else if (currentMode == UMENG_MODE) {
                logger.i("umeng do not provide this interface");
            }
        }
    }

    /**
     * 作用:关闭推送服务
     */
    public void turnOffPush(CommonCallback pushcallback, IUmengCallback umengCallback) {
        if (mContext != null) {
            // Only the callback for the active mode is used, so Aliyun-mode callers may pass null
            // for umengCallback. The Umeng branch uses PushAgent.getInstance on the stored
            // context, not an agent passed in.
            if (currentMode == ALIYUN_MODE) {
                PushServiceFactory.init(mContext);
                PushServiceFactory.getCloudPushService().turnOffPush(pushcallback);
            } else if (currentMode == UMENG_MODE) {
                PushAgent.getInstance(mContext).disable(umengCallback);
            }
        }
    }

    /**
     * 作用: 重新打开推送服务
     */
    public void turnOnPush(CommonCallback pushcallback, IUmengCallback umengCallback) {
        if (mContext != null) {
            if (currentMode == ALIYUN_MODE) {
                PushServiceFactory.init(mContext);
                PushServiceFactory.getCloudPushService().turnOnPush(pushcallback);
            } else if (currentMode == UMENG_MODE) {
                PushAgent.getInstance(mContext).enable(umengCallback);
            }
        }
    }

}
