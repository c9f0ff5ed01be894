package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.webkit.SslErrorHandler;

import com.ss.android.ugc.core.lancet.privacy.DangerousApiCallUtils;
import com.ss.android.ugc.core.lancet.privacy.StackTraceUtil;
import com.ss.android.ugc.core.log.ALogger;

/**
 * SslErrorHandler.proceed() as woven by SslErrorHandlerLancet: logged, and skipped while the
 * privacy check intercepts the call, which leaves the page held on the certificate error.
 */
final class SslErrorHandlerHelper {
    private SslErrorHandlerHelper() {
    }

    static void proceed(SslErrorHandler handler) {
        StackTraceUtil.log("SslErrorHandlerLancet");
        ALogger.i("SslErrorHandlerLancet", "proceed");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SslErrorHandlerLancet", "android.webkit.SslErrorHandler_proceed")) {
            return;
        }
        handler.proceed();
    }
}
