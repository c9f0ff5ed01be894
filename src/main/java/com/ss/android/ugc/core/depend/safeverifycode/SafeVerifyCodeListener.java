/*
 * Callback for a verification check: subclasses must handle success, which receives a certificate
 * string, while the dialog, failure and service-error hooks do nothing unless overridden.
 */
package com.ss.android.ugc.core.depend.safeverifycode;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class SafeVerifyCodeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onVerifySuccess(String certificate);

    public void dialogOnClose(int errCode) {
    }

    public void dialogOnCancel() {
    }

    public void beforeShowDialog() {
    }

    public void onVerifyFailed(String desc) {
    }

    public void onServiceError(String errorMsg) {
    }
}
