// Stand-in for ByteDance's ttnet client (served by no registry): set-up of the network layer. It
// keeps the app's dependency and registers its hooks, which NetworkClient calls for each request.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

public final class TTNetInit {
    private static volatile ITTNetDepend sTTNetDepend;

    private TTNetInit() {
    }

    public static void setTTNetDepend(ITTNetDepend depend) {
        sTTNetDepend = depend;
    }

    /** How long (ms) the first request may wait for the layer to be set up; kept for callers. */
    public static void setFirstRequestWaitTime(long waitTime) {
    }

    /**
     * Registers the hooks and tells the API hook that the layer is starting. cronetProvider and
     * the two flags choose and configure a Cronet engine, which this stand-in does not have: they
     * are not used.
     */
    public static void tryInitTTNet(Context context, Application application, NetworkParams.ApiProcessHook<?> apiProcessHook,
                                    NetworkParams.MonitorProcessHook<?> monitorProcessHook, Object cronetProvider,
                                    boolean initCronet, boolean isMiniAppProcess) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (sTTNetDepend == null) {
            throw new IllegalStateException("setTTNetDepend must be called before tryInitTTNet");
        }
        NetworkParams.setApiProcessHook(apiProcessHook);
        NetworkParams.setMonitorProcessHook(monitorProcessHook);
        if (apiProcessHook != null) {
            apiProcessHook.onTryInit();
        }
    }

    public static boolean isCronetClientEnable() {
        return NetClientConfig.isCronetClientEnable();
    }
}
