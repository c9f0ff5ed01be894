/*
 * Receives each log message as a plain string.
 */
package com.ss.android.excitingvideo.sdk;

public interface LogEventListener {
    void onLog(String message);
}
