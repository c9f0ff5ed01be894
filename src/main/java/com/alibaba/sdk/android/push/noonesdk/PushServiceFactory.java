package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.impl.CloudPushServiceHelper;

/**
 * Hands out the one CloudPushService of the process (com.alibaba.sdk.android.push.impl.CloudPushServiceHelper).
 */
public final class PushServiceFactory {
    private static volatile CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        AmsGlobalHolder.setAndroidContext(context);
        if (service == null) {
            service = new CloudPushServiceHelper(AmsGlobalHolder.getAndroidContext());
        }
    }

    /** Null until init has run. */
    public static CloudPushService getCloudPushService() {
        return service;
    }
}
