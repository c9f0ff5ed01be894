/*
 * Static logging hook, keyed by a caller tag, that every privacy wrapper in this package calls
 * before its interception check; the private constructor prevents instances.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.meituan.robust.ChangeQuickRedirect;

public class StackTraceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StackTraceUtil() {
    }

    public static void log(String tag) {
    }
}
