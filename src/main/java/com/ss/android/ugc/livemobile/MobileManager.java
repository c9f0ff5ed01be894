package com.ss.android.ugc.livemobile;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import java.util.Map;

/**
 * The app's phone-number account flows: each one is a page of the mobile screen
 * (livemobile.ui.MobileActivity), chosen by its "flow_type" extra and started for a result under
 * the caller's request code. The caller's info (source, enter_from, auth_platform, ...) travels as
 * extras, which the screen hands on to its page. A flow started with a MobileResult keeps it
 * pending until the page that ends the flow takes it (getAndSetNull).
 */
public class MobileManager implements IMobileManager {
    static final String KEY_FLOW_TYPE = "flow_type";
    /** MobileActivity's pages: forgotten password, bind a number, verify the bound number. */
    static final int FLOW_PASSWORD = 3;
    static final int FLOW_BIND = 7;
    static final int FLOW_VERIFY = 8;

    private MobileResult pendingResult;

    @Override
    public void startBindPhone(Activity activity, int requestCode, Map<String, String> userInfo) {
        startBindPhone(activity, requestCode, userInfo, null);
    }

    @Override
    public void startBindPhone(Activity activity, int requestCode, Map<String, String> userInfo, MobileResult mobileResult) {
        start(activity, requestCode, flow(activity, FLOW_BIND, userInfo), mobileResult);
    }

    /**
     * Changing the bound number starts by verifying the one bound now; the verify page then goes
     * on to bind the new one ("change_mobile").
     */
    @Override
    public void startChangeMobile(AbsActivity baseActivity, int requestCode) {
        start(baseActivity, requestCode, flow(baseActivity, FLOW_VERIFY, null).putExtra("change_mobile", true), null);
    }

    @Override
    public void startCheckMobile(Activity activity, int requestCode, Map<String, String> oldUserInfo, MobileResult result) {
        start(activity, requestCode, flow(activity, FLOW_VERIFY, oldUserInfo), result);
    }

    @Override
    public synchronized MobileResult getAndSetNull() {
        MobileResult result = pendingResult;
        pendingResult = null;
        return result;
    }

    /**
     * The number is handed on as "mobile"; a reset is not tied to a request code.
     */
    @Override
    public void startChangePassword(AbsActivity baseActivity, String mobile) {
        Intent intent = flow(baseActivity, FLOW_PASSWORD, null);
        intent.putExtra("mobile", mobile);
        start(baseActivity, -1, intent, null);
    }

    /**
     * The passport's request that unbinds the signed-in user's number (the app's network code
     * sends it).
     */
    @Override
    public String getUnbindPhoneUrl() {
        return "/passport/mobile/unbind/";
    }

    private static Intent flow(Activity activity, int flowType, Map<String, String> info) {
        Intent intent = new Intent(activity, MobileActivity.class);
        intent.putExtra(KEY_FLOW_TYPE, flowType);
        if (info != null) {
            for (Map.Entry<String, String> entry : info.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    private void start(Activity activity, int requestCode, Intent intent, MobileResult result) {
        synchronized (this) {
            pendingResult = result;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
