/*
 * Tells the SDK whether video logging is enabled.
 */
package com.ss.android.excitingvideo.sdk;

public interface IEnableVideoLogFactory {
    boolean isEnableVideoLog();
}
