/*
 * Matches window attachment and input-channel failures by combining the exception type with text
 * found in its message.
 */
package com.ss.android.ugc.core.crash.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WindowManagerInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean intercept(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 1948, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 1948, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    String msg = throwable.getMessage();
    if (msg == null) {
      return false;
    }
    // Order matters: IllegalArgumentException is itself a RuntimeException, so it must be tested
    // first. Otherwise it would be checked only against the three RuntimeException messages.
    // Checked exceptions and Errors fall through to false.
    if ((throwable instanceof IllegalArgumentException)) {
      return msg.contains("not attached to window manager");
    } else if ((throwable instanceof RuntimeException)) {
      return msg.contains("Could not read input channel file descriptors from parcel") ||
          msg.contains("InputChannel is not initialized") ||
          msg.contains("Failed to initialize display event receiver");
    } else {
      return false;
    }
  }
}
