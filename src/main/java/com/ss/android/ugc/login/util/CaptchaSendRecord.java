package com.ss.android.ugc.login.util;

/**
 * When a code was last sent to a number and how long the number must wait before another.
 */
public class CaptchaSendRecord {
    private final long lastSendTime;
    private final int resendTime;

    /**
     * @param lastSendTime when the code went out, in ms
     * @param resendTime   how long to wait, in seconds
     */
    public CaptchaSendRecord(long lastSendTime, int resendTime) {
        this.lastSendTime = lastSendTime;
        this.resendTime = resendTime;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public int getResendTime() {
        return resendTime;
    }

    /**
     * True once the wait is over, so a new code may be asked for.
     */
    public boolean needResend() {
        return System.currentTimeMillis() - lastSendTime >= resendTime * 1000L;
    }
}
