/*
 * Matches throwables whose message embeds one of three system error strings: an invalid service
 * token, an unknown URI type, or a bad notification posted from a package.
 */
package com.ss.android.ugc.core.crash.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushServiceInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean intercept(Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1944, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1944, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    String cmsg = e.getMessage();
    if (cmsg == null || cmsg.isEmpty()) {
      return false;
    }
    // The throwable's own type is never checked; the class names must appear inside the message
    // text. For example, new RuntimeException(cause) takes cause.toString() as its message, so a
    // wrapped exception still matches.
    return cmsg.contains("java.lang.IllegalArgumentException: Invalid service token") ||
        cmsg.contains("java.lang.IllegalArgumentException: Unknown URI type") ||
        cmsg.contains("android.app.RemoteServiceException: Bad notification posted from package");
  }
}
