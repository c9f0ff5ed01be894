package com.ss.android.ugc.live.tools.utils;

/**
 * The local test switch: on only in builds made for local testing (system property
 * "hotsoon.local_test" set to true); release builds run with it off.
 */
public final class LocalTestSwitch {
    private LocalTestSwitch() {
    }

    public static boolean isOpen() {
        return Boolean.parseBoolean(System.getProperty("hotsoon.local_test", "false"));
    }
}
