/*
 * Supplies the user-agent string through a single getter.
 */
package com.ss.android.excitingvideo.sdk;

public interface IUserAgentFactory {
    String getUserAgent();
}
