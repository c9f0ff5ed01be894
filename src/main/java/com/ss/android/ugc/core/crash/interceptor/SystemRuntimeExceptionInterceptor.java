/*
 * Combines four independent checks and returns true if any one holds. Three of them test the
 * message text, and one searches the stack trace of NullPointerExceptions for
 * GLES20RenderLayer.start.
 */
package com.ss.android.ugc.core.crash.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemRuntimeExceptionInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean intercept(Throwable t) {
    if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 1946, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 1946, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    String msg = t.getMessage();
    // A throwable without a message returns false here. The stack-trace check below therefore
    // never runs for it, even when it is a NullPointerException with a matching frame.
    if (msg == null || msg.isEmpty()) {
      return false;
    }
    boolean isDeadOnSystem = msg.endsWith("android.os.DeadSystemException");

    boolean isFromUnavailableHandler = msg
        .endsWith("ServiceHandler.obtainMessage()' on a null object reference");

    boolean isPackageIntentReceiver = msg
        .contains("Didn't find class \"com.android.providers.contacts.PackageIntentReceiver\"");

    boolean is2_3ioctlBug = false;
    if ((t instanceof NullPointerException)) {
      // Stops at the first GLES20RenderLayer.start frame; the instanceof test keeps any other
      // exception type from matching by stack alone.
      for (StackTraceElement element : t.getStackTrace()) {
        if (("android.view.GLES20RenderLayer".equals(element.getClassName())) && ("start".equals(element.getMethodName()))) {
          is2_3ioctlBug = true;
          break;
        }
      }
    }
    return isDeadOnSystem || isFromUnavailableHandler || isPackageIntentReceiver || is2_3ioctlBug;
  }
}
