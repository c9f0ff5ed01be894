package com.ss.android.ugc.login.auth.qzone;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ sign-in through the QQ app. The QQ SDK is an outside sign-in service that is not joined
 * here: authorizing never starts (the caller then opens the passport's web sign-in), and a result
 * that comes back anyway is reported as cancelled.
 */
public class QzoneAuthHelper {
    public interface Callback {
        void onCancel();

        void onComplete(String accessToken, String expiresIn, String openId);

        void onError(int ret, String msg, String details);
    }

    private QzoneAuthHelper() {
    }

    /**
     * @return whether the QQ app was asked to authorize
     */
    public static boolean authorize(Activity activity, int requestCode, String scope, boolean useWeb) {
        return false;
    }

    public static void authorizeCallBack(int resultCode, Intent data, Callback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
