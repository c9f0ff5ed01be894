package com.bytedance.polaris.depend;

import com.bytedance.polaris.model.ReadAward;

/**
 * Result of a gold award request (read, share or task award).
 */
public interface OnAwardListener {
    void onAwardSuccess(ReadAward award);

    void onAwardError(int errCode, String errMsg);
}
