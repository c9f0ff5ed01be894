// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): a logger over
// android.util.Log. debug() tells whether debug logging is on (off: the level is INFO).
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static int sLevel = Log.INFO;

    private Logger() {
    }

    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (debug()) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }
}
