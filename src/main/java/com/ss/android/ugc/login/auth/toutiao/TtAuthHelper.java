package com.ss.android.ugc.login.auth.toutiao;

import android.app.Activity;

import com.ss.android.open.toutiao.TTAPI;

/**
 * Toutiao sign-in through the Toutiao app: the request is sent with the app's TTAPI; the answer
 * comes back to the Callback of the authorizing screen.
 */
public class TtAuthHelper {
    public interface Callback {
        void onTTAuthorizeResult(boolean success, String token);
    }

    private TtAuthHelper() {
    }

    /**
     * @return whether the request went out
     */
    public static boolean authorize(Activity activity, TTAPI api, String appKey, String scope, int authAction) {
        if (activity == null || api == null) {
            return false;
        }
        return api.sendAuthRequest(activity, appKey, scope, String.valueOf(authAction));
    }
}
