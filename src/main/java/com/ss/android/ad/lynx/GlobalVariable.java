/*
 * Holds one process-wide update version code in a static int, reached through the INSTANCE
 * singleton's getter and setter; it is 0 until set.
 */
package com.ss.android.ad.lynx;

/**
 * @Description 非方法内变量放置处
 */
public final class GlobalVariable {

    public static final GlobalVariable INSTANCE = new GlobalVariable();

    private GlobalVariable() {
    }

    /**
     * 记录更新的版本code
     */
    private static int updateVersionCode;

    public final int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public final void setUpdateVersionCode(int value) {
        updateVersionCode = value;
    }
}
