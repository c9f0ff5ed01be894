// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): extra query parameters that
// AppLog adds to every request, and the classification of a failed request.
package com.ss.android.common.applog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_NO_CONNECTION = 1;
    public static final int ERROR_CONNECT_TIMEOUT = 2;
    public static final int ERROR_NETWORK_TIMEOUT = 3;
    public static final int ERROR_NETWORK = 4;

    private static final Map<String, String> sCustomParams = new LinkedHashMap<>();

    private NetUtil() {
    }

    public static void addCustomParams(String key, String value) {
        synchronized (sCustomParams) {
            if (value == null) {
                sCustomParams.remove(key);
            } else {
                sCustomParams.put(key, value);
            }
        }
    }

    public static Map<String, String> getCustomParams() {
        synchronized (sCustomParams) {
            return new LinkedHashMap<>(sCustomParams);
        }
    }

    /**
     * An ERROR_ code for the failure. remoteIp[0] would get the server's address, which an
     * exception from this stack does not carry, so it is left as it is.
     */
    public static int checkHttpRequestException(Throwable t, String[] remoteIp) {
        if (t == null) {
            return ERROR_UNKNOWN;
        }
        if (t instanceof UnknownHostException) {
            return ERROR_NO_CONNECTION;
        }
        if (t instanceof ConnectException) {
            return ERROR_CONNECT_TIMEOUT;
        }
        if (t instanceof SocketTimeoutException) {
            return ERROR_NETWORK_TIMEOUT;
        }
        if (t instanceof IOException) {
            return ERROR_NETWORK;
        }
        return ERROR_UNKNOWN;
    }
}
