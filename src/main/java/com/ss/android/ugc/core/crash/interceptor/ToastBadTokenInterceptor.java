/*
 * Matches a WindowManager.BadTokenException found anywhere in the cause chain, starting with the
 * throwable itself.
 */
package com.ss.android.ugc.core.crash.interceptor;

import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastBadTokenInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean intercept(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 1947, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 1947, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    Throwable thr = throwable;
    // Follows getCause until it returns null. For example, a RuntimeException caused by a
    // BadTokenException returns true on the second step.
    while (thr != null) {
      if (thr instanceof WindowManager.BadTokenException) {
        return true;
      }
      thr = thr.getCause();
    }
    return false;
  }
}
