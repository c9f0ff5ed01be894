// Stand-in for ByteDance's ttnet client (served by no registry): which transport is in use.
package com.bytedance.ttnet;

public final class NetClientConfig {
    private NetClientConfig() {
    }

    /** Always false: there is no Cronet engine here; requests go through OkHttp (NetworkClient). */
    public static boolean isCronetClientEnable() {
        return false;
    }
}
