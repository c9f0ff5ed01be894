package com.android.ttcjpaysdk.thirdparty;

/**
 * Waits for the result of a third-party payment (WeChat) it started.
 */
public interface TaskStatusObserver {
    /** The channel's result code as a string, e.g. WeChat's "0" paid, "-2" cancelled. */
    void notifyResult(String errCode);
}
