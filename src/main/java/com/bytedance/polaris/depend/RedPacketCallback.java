package com.bytedance.polaris.depend;

/**
 * Told about red packet requests: one was found (notify) or getting it failed.
 */
public interface RedPacketCallback {
    void onRedPacketNotify(int packetType);

    void onRedPacketFailed(int packetType, int errCode, String errMsg);
}
