/*
 * Cannot be instantiated, and its nested ErrorCode and UrlConstant classes are empty.
 */
package com.ss.android.excitingvideo.sdk;

public class ExcitingVideoSdk {
    private ExcitingVideoSdk() {
    }

    public static class ErrorCode {
    }

    public static class UrlConstant {
    }
}
