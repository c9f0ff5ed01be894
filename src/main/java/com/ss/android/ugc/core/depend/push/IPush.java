/*
 * Push setup: common, main-process and push-process init steps, plus a callback carrying old and
 * new device ids.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;

public interface IPush {
    void initCommon(Context context);

    void initInMainProcess(Context context);

    void initInPushProcess(Context context);

    /**
     * deviceId发生变化的回调
     */
    void onDeviceIdChanged(Context context, String oldDeviceId, String newDeviceId);
}
