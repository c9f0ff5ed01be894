package com.bytedance.polaris.depend;

import com.bytedance.polaris.model.UserSignState;

/**
 * Told when the user's sign-in and treasure box state was fetched again.
 */
public interface OnTreasureBoxRefreshListener {
    void onRefresh(UserSignState userSignState);
}
