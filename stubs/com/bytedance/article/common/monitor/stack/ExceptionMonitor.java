// Stand-in for the crash and "ensure" monitor (com.bytedance.article.common.monitor.stack), which no registry
// serves. There is no report server here: each report is written to the log.
package com.bytedance.article.common.monitor.stack;

import android.util.Log;

/** Reports states the code says should never happen, with the stack that reached them. */
public class ExceptionMonitor {
  private static final String TAG = "ExceptionMonitor";

  public static void ensureNotReachHere(Throwable t) {
    ensureNotReachHere(t, null);
  }

  public static void ensureNotReachHere(String message) {
    ensureNotReachHere(new IllegalStateException(message), message);
  }

  public static void ensureNotReachHere(Throwable t, String message) {
    report(message == null ? String.valueOf(t) : message + ": " + t, t);
  }

  /** Returns the condition, reporting when it is false. */
  public static boolean ensureTrue(boolean condition, String message) {
    if (!condition) {
      report("ensureTrue failed: " + message, new IllegalStateException(message));
    }
    return condition;
  }

  /** Returns whether the object is non-null, reporting when it is null. */
  public static boolean ensureNotNull(Object object, String message) {
    if (object == null) {
      report("ensureNotNull failed: " + message, new NullPointerException(message));
      return false;
    }
    return true;
  }

  private static void report(String message, Throwable t) {
    Log.w(TAG, message, t);
  }
}
