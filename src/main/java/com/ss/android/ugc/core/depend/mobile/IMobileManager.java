/*
 * Contract for phone-number flows started from an Activity: binding, changing, checking the old
 * number and changing the password. Most of these take a request code. MobileResult passes the
 * mobile string on success, or signals failure or cancel. The unbind flow is exposed only as a URL
 * string, and one startBindPhone overload takes no MobileResult argument.
 */
package com.ss.android.ugc.core.depend.mobile;

import android.app.Activity;

import com.bytedance.ies.uikit.base.AbsActivity;

import java.util.Map;

public interface IMobileManager {

    void startBindPhone(Activity activity, int requestCode, Map<String, String> userInfo);

    void startBindPhone(Activity activity, int requestCode, Map<String, String> userInfo, MobileResult mobileResult);

    /**
     * 更换绑定手机号
     */
    void startChangeMobile(AbsActivity baseActivity, int requestCode);

    /**
     * 验证原绑定手机号
     */
    void startCheckMobile(Activity activity, int requestCode, Map<String, String> oldUserInfo, MobileResult result);

    MobileResult getAndSetNull();

    /**
     * 忘记密码
     */
    void startChangePassword(AbsActivity baseActivity, String mobile);

    /**
     * 手机号解绑
     *
     * @return url
     */
    String getUnbindPhoneUrl();

    interface MobileResult {
        void onSuccess(String mobile);

        void onFail();

        void onCancel();
    }
}
