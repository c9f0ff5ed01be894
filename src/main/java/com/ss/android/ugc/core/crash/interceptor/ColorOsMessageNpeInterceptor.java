/*
 * Recognizes NullPointerExceptions thrown from Message.toString or Message.toStringLite, and only
 * on ColorOS devices running API 21 or 22. The ROM and SDK check runs lazily on the first
 * intercept call. Its outcome is cached in two instance flags, so later calls only walk the stack
 * trace.
 */
package com.ss.android.ugc.core.crash.interceptor;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.deviceregister.utils.RomUtils;

public class ColorOsMessageNpeInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once initialize has run; until then shouldIntercept holds no decision.
   */
  private boolean initialized;
  private boolean shouldIntercept;

  /**
   * ColorOS 上 Android 5.0 和 5.1 系统 Message toString 时可能抛出 NPE，
   * 在此 catch 以下问题，避免 Crash。
   */
  private void initialize() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1940, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1940, new Class[0], Void.TYPE);
      return;
    }
    // Marked before the checks so that later intercept calls reuse the cached answer instead of
    // querying the ROM again; both flags are plain fields with no synchronization.
    initialized = true;
    if (!RomUtils.isColorOS()) {
      shouldIntercept = false;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      shouldIntercept = true;
    } else {
      shouldIntercept = false;
    }
  }

  @Override public boolean intercept(Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1941, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1941, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    if (!initialized) {
      initialize();
    }
    if (!shouldIntercept) {
      return false;
    }
    if (e instanceof NullPointerException) {
      // Any single frame in android.os.Message named toString or toStringLite is enough. For
      // example, a trace with Message.toString several frames below the top still returns true.
      for (StackTraceElement item : e.getStackTrace()) {
        if ("android.os.Message".equals(item.getClassName()) && ("toString".equals(item.getMethodName()) || "toStringLite".equals(item.getMethodName()))) {
          return true;
        }
      }
    }
    return false;
  }
}
