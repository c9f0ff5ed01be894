package com.bytedance.polaris.depend;

import com.bytedance.polaris.model.RedPacketLoggedIn;

/**
 * Told how confirming (opening) a red packet ended.
 */
public interface RedPacketConfirmCallback {
    void onRedPacketConfirm(RedPacketLoggedIn redPacket);

    void onRedPacketConfirmFailed(String errMsg, int errCode);
}
