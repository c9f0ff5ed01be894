/*
 * Sets up TTNet once per process. The first call installs a NetDepend, sets the first-request wait
 * time to zero and starts TTNet with the Cronet API and monitor hooks, and later calls return at
 * once. Processes whose name contains miniapp skip cookie setup and pass true as the last
 * tryInitTTNet flag. All other processes call CookieInitializer first and pass false.
 */
package com.ss.android.ugc.core.network;

import android.app.Application;

import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.network.cookie.CookieInitializer;
import com.ss.android.ugc.core.network.hooks.CronetApiProcessHook;
import com.ss.android.ugc.core.network.hooks.MonitorProcessHook;

public class TTNetInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the unlocked first check sees a flag that another thread has set. It is set
     * only after tryInitTTNet returns, so an exception there leaves it false and the next call
     * retries.
     */
    private static volatile boolean inited;

    private TTNetInitializer() {
    }

    public static void initialize(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 3164, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, 3164, new Class[]{Application.class}, Void.TYPE);
        } else if (!inited) {
            synchronized (TTNetInitializer.class) {
                if (!inited) {
                    TTNetInit.setTTNetDepend(new NetDepend(application));
                    TTNetInit.setFirstRequestWaitTime(0L);
                    if (ToolUtils.getCurProcessName(application).contains("miniapp")) {
                        TTNetInit.tryInitTTNet(application, application, new CronetApiProcessHook(), new MonitorProcessHook(application), null, true, true);
                    } else {
                        CookieInitializer.ensureCookieInited(application);
                        TTNetInit.tryInitTTNet(application, application, new CronetApiProcessHook(), new MonitorProcessHook(application), null, true, false);
                    }
                    inited = true;
                }
            }
        }
    }
}
