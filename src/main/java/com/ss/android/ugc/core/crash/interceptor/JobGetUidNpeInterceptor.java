/*
 * Matches NullPointerExceptions whose message names
 * com.android.server.job.controllers.JobStatus.getUid, and only on devices below API 24.
 */
package com.ss.android.ugc.core.crash.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Android 7.0 以下系统 JobStatus#getUid() 可能抛出 NPE，
 * 在此 catch 以下问题，避免 Crash。
 */

public class JobGetUidNpeInterceptor implements ILooperCrashInterceptor {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean intercept(Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1942, new Class[]{Throwable.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1942, new Class[]{Throwable.class}, Boolean.TYPE);
    }
    // API 24 (N) and later return false before the throwable is inspected at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return false;
    }
    if (!(e instanceof NullPointerException)) {
      return false;
    }
    String msg = e.getMessage();
    // TextUtils.isEmpty covers both null and empty messages, so contains is never called on null.
    if (TextUtils.isEmpty(msg)) {
      return false;
    }
    return msg.contains("com.android.server.job.controllers.JobStatus.getUid");
  }
}
