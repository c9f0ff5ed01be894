/*
 * Declares a logging sink: five methods take a tag and a message, and five overloads of the same
 * names also take a Throwable.
 */
package com.ss.android.ad.lynx.common.log;

/** Where the Lynx ad views write their log, like android.util.Log. */
public interface ILogger {
    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);

    /**
     * These overloads match the five methods above, for messages that come with a throwable to
     * record.
     */
    void d(String tag, String message, Throwable tr);

    void e(String tag, String message, Throwable tr);

    void i(String tag, String message, Throwable tr);

    void v(String tag, String message, Throwable tr);

    void w(String tag, String message, Throwable tr);
}
