package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The Aliyun push service as the app uses it.
 */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void register(Context context, String appKey, String appSecret, CommonCallback callback);

    void setLogLevel(int logLevel);

    /** The id the push server gave this device; empty before registration succeeded. */
    String getDeviceId();

    String getUTDeviceId();

    void closeDoNotDisturbMode();

    void addAlias(String alias, CommonCallback callback);

    /** Answers "on" or "off". */
    void isPushOn(CommonCallback callback);

    void turnOnPush(CommonCallback callback);

    void turnOffPush(CommonCallback callback);
}
