/*
 * Receives the errors that LynxErrorHandler reports instead of throwing when debug mode is off.
 */
package com.ss.android.ad.lynx.common.error;

public interface IErrorHandler {

    void handleError(Throwable throwable);
}
