package com.ss.android.ugc.live.app.service;

import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;

/**
 * The safe verification asked for when the server answers an action with a verify code
 * (ExceptionUtils.isSafeVerifyCode). The verification itself is the account SDK's dialog, backed
 * by its verification server, which is not part of this build: a check cannot be passed here. The
 * caller hears a service error, and then that the check ended unverified, the way a dismissed
 * dialog ends it, so its action goes back to where it was (a follow button leaves its progress
 * state). The account status and the health-centre flag are kept for the session.
 */
public class SafeVerifyCodeService implements ISafeVerifyCodeService {
    static final String NO_SERVICE = "safe verification service unavailable";

    private volatile int accountStatus;
    private volatile boolean goHealthCenter;

    @Override
    public int getAccountStatus() {
        return accountStatus;
    }

    @Override
    public void updateAccountStatus(int status) {
        this.accountStatus = status;
    }

    @Override
    public void check(int actionType, SafeVerifyCodeListener listener) {
        if (listener == null) {
            return;
        }
        listener.onServiceError(NO_SERVICE);
        listener.dialogOnCancel();
    }

    @Override
    public boolean hasGoHealthCenter() {
        return goHealthCenter;
    }

    @Override
    public void setGoHealthCenter(boolean goHealthCenter) {
        this.goHealthCenter = goHealthCenter;
    }
}
