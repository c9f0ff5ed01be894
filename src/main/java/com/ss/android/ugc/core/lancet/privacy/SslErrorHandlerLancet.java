/*
 * Logs each proceed call. When the privacy check intercepts, it returns without invoking the
 * original proceed; otherwise Origin.callVoid runs it.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class SslErrorHandlerLancet {

  public void proceed() {
    StackTraceUtil.log("SslErrorHandlerLancet");
    ALogger.i("SslErrorHandlerLancet", "proceed");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SslErrorHandlerLancet", "android.webkit.SslErrorHandler_proceed")) {
      return;
    }
    Origin.callVoid();
  }

}
