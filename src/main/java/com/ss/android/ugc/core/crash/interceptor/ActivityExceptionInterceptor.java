/*
 * Recognizes the IllegalArgumentException raised when reportSizeConfigurations finds no
 * ActivityRecord, so a looper crash handler can treat that crash as intercepted.
 */
package com.ss.android.ugc.core.crash.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityExceptionInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * reportSizeConfigurations 找不到 ActivityRecord 时会抛出 IllegalArgumentException，
   * 在此 catch 以下问题，避免 Crash。
   */
  @Override public boolean intercept(Throwable e) {
    // When a patch is installed for this method, PatchProxy runs it and its result replaces
    // everything below; otherwise the normal checks run.
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1939, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1939, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    String msg = e.getMessage();
    // A null or empty message can never hold the marker text, so it is rejected before the type
    // test.
    if (msg == null || msg.isEmpty() ) {
      return false;
    }
    return (e instanceof IllegalArgumentException)
        && msg.contains("reportSizeConfigurations: ActivityRecord not found for");

  }
}
