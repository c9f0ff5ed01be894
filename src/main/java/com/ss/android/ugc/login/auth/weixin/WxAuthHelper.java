package com.ss.android.ugc.login.auth.weixin;

import android.app.Activity;

import com.ss.android.ugc.livelite.wxapi.AbsWXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: an auth request to the WeChat app with the scope and state; the answer comes
 * back to the Callback of the authorizing screen.
 */
public class WxAuthHelper {
    public interface Callback {
        void onWXAuthorizeResult(boolean success);
    }

    private WxAuthHelper() {
    }

    /**
     * @return whether the request went out
     */
    public static boolean authorize(Activity activity, IWXAPI api, String scope, String state, int authAction) {
        if (activity == null || api == null) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state + "_" + authAction;
        // The entry screen that gets WeChat's answer checks its state against this action.
        AbsWXEntryActivity.setAuthAction(authAction);
        return api.sendReq(req);
    }
}
