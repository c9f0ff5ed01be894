/*
 * Unchecked exception marking errors raised by LynxErrorHandler; the constructors pass message and
 * cause straight to RuntimeException.
 */
package com.ss.android.ad.lynx.common.error;

public class LynxException extends RuntimeException {

    public LynxException(String message) {
        super(message);
    }

    public LynxException(Throwable throwable) {
        super(throwable);
    }

    public LynxException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
