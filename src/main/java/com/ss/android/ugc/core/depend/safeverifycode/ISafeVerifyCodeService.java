/*
 * Declares a verification-code service: an int account status, a check that reports its result
 * through a listener, and a health-center flag.
 */
package com.ss.android.ugc.core.depend.safeverifycode;

public interface ISafeVerifyCodeService {
    int getAccountStatus();

    void updateAccountStatus(int status);

    void check(int actionType, SafeVerifyCodeListener listener);

    boolean hasGoHealthCenter();

    void setGoHealthCenter(boolean goHealthCenter);
}
