/*
 * Supplies an INetworkApi for the settings carried in a NetworkParamExtra.
 */
package com.ss.android.excitingvideo.network;

import com.bytedance.ttnet.INetworkApi;

public interface ITTNetFactory {
    INetworkApi getNetworkApi(NetworkParamExtra extra);
}
