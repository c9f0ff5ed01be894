/*
 * Matches a throwable of any type whose message ends with "not a ContentProviderConnection".
 */
package com.ss.android.ugc.core.crash.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 消息以 "not a ContentProviderConnection" 结尾的异常，
 * 在此 catch 以下问题，避免 Crash。
 */

public class RemoveContentProviderInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean intercept(Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1945, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1945, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    String msg = e.getMessage();
    // endsWith, not contains: the text must sit at the very end, so a message with further
    // characters after it does not match.
    if ((msg == null) || (!msg.endsWith("not a ContentProviderConnection"))) {
      return false;
    }
    return true;
  }
}
