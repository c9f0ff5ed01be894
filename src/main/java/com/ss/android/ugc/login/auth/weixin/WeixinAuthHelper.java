package com.ss.android.ugc.login.auth.weixin;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * The WeChat app's answer to the auth request that WxAuthHelper sent: the answer reaches the
 * WXEntryActivity, which hands it here. An accepted request carries an auth code, which the
 * passport takes as the platform token; the request's state ends in the auth action it was sent
 * for, so an answer to another request is refused.
 */
public class WeixinAuthHelper {
    public interface AuthCallback {
        void onComplete(String accessToken, int expiresIn);

        void onError(int errCode, String errMsg);

        void onCancel();
    }

    private WeixinAuthHelper() {
    }

    public static void authorizeCallBack(int authAction, SendAuth.Resp resp, AuthCallback callback) {
        if (callback == null) {
            return;
        }
        if (resp == null) {
            callback.onError(BaseResp.ErrCode.ERR_COMM, null);
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (TextUtils.isEmpty(resp.code)) {
                    callback.onError(BaseResp.ErrCode.ERR_COMM, "empty code");
                } else if (resp.state != null && !resp.state.endsWith("_" + authAction)) {
                    callback.onError(BaseResp.ErrCode.ERR_COMM, "state mismatch");
                } else {
                    // The code is short-lived and used once; no expiry comes with it.
                    callback.onComplete(resp.code, 0);
                }
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                return;
            default:
                callback.onError(resp.errCode, resp.errStr);
        }
    }
}
