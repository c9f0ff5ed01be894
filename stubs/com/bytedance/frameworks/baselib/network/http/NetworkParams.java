// Stand-in for ByteDance's network base library (served by no registry): the hooks through which
// the app takes part in every request of the ttnet client (com.bytedance.ttnet.TTNetInit registers
// them; com.bytedance.ttnet.client.NetworkClient calls them).
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public final class NetworkParams {
    private static volatile ApiProcessHook<?> sApiProcessHook;
    private static volatile MonitorProcessHook<?> sMonitorProcessHook;

    private NetworkParams() {
    }

    public static void setApiProcessHook(ApiProcessHook<?> hook) {
        sApiProcessHook = hook;
    }

    public static ApiProcessHook<?> getApiProcessHook() {
        return sApiProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<?> hook) {
        sMonitorProcessHook = hook;
    }

    public static MonitorProcessHook<?> getMonitorProcessHook() {
        return sMonitorProcessHook;
    }

    /** Lets the app add its parameters to URLs and hear how each API request ended. */
    public interface ApiProcessHook<T> {
        String addCommonParams(String url, boolean isApi);

        String addRequestVertifyParams(String url, boolean isApi, Object... args);

        void handleApiError(String url, Throwable throwable, long duration, T requestInfo);

        void handleApiOk(String url, long duration, T requestInfo);

        void onTryInit();

        void putCommonParams(Map<String, String> params, boolean isApi);
    }

    /** Receives the outcome and timing of each request, for monitoring. */
    public interface MonitorProcessHook<T> {
        void monitorApiOk(long duration, long sendTime, String url, String traceCode, T requestInfo);

        void monitorApiError(long duration, long sendTime, String url, String traceCode, T requestInfo, Throwable throwable);
    }
}
