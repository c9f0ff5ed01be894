/*
 * Receives WeChat SDK callbacks for a login authorization. onCreate builds an IWXAPI, hands it the
 * launching intent with this activity as handler, and then finishes. For a SendAuth response,
 * onResp subscribes to AlertManager's account-refresh stream and passes the response to
 * WeixinAuthHelper along with the static authAction and authListener. The listener then refreshes
 * user info with the token, reports errors to LiveMonitor, or finishes. Because authAction is
 * static, setAuthAction must be called before the response arrives, and its value is shared by all
 * instances.
 */
package com.ss.android.ugc.livelite.wxapi;

import android.os.Bundle;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.auth.weixin.WeixinAuthHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class AbsWXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setAuthAction is called, and the value survives across activity instances.
     */
    private static int authAction;

    public static void setAuthAction(int actionType) {
        authAction = actionType;
    }

    /**
     * Each callback does nothing once isDestroyed2() reports that the activity is gone.
     */
    WeixinAuthHelper.AuthCallback authListener = new WeixinAuthHelper.AuthCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onComplete(String accessToken, int expireseIn) {
            if (PatchProxy.isSupport(new Object[]{accessToken, Integer.valueOf(expireseIn)}, this, changeQuickRedirect, false, 14512, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{accessToken, Integer.valueOf(expireseIn)}, this, changeQuickRedirect, false, 14512, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            } else if (!AbsWXEntryActivity.this.isDestroyed2()) {
                // The result of this refresh comes back through the account-refresh stream
                // subscribed in onResp, which leads to onAccountRefresh.
                AlertManager.instance().refreshUserInfo(AbsWXEntryActivity.this, "weixin", accessToken, expireseIn);
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errCode), errMsg}, this, changeQuickRedirect, false, 14511, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errCode), errMsg}, this, changeQuickRedirect, false, 14511, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            } else if (!AbsWXEntryActivity.this.isDestroyed2()) {
                // A null message is replaced with "authorized failed", so the monitor record
                // always has a description.
                AbsWXEntryActivity.authError("weixin", errMsg == null ? "authorized failed" : errMsg, errCode);
                AbsWXEntryActivity.this.finish();
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14513, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14513, new Class[0], Void.TYPE);
            } else if (!AbsWXEntryActivity.this.isDestroyed2()) {
                AbsWXEntryActivity.this.finish();
            }
        }
    };

    /**
     * The base activity ignores incoming requests; WXEntryActivity overrides this.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Unpacks a Pair from the account-refresh stream. first must be a Boolean and second an
     * Integer, or the casts throw ClassCastException.
     */
    final void handleAccountRefresh(Pair p) throws Exception {
        onAccountRefresh((Boolean) p.first, (Integer) p.second);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14507, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14507, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        IWXAPI api = null;
        // When the id string is empty, no api is created, handleIntent is skipped, and the
        // activity simply finishes.
        if (!StringUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, false, 14508, new Class[]{BaseResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, false, 14508, new Class[]{BaseResp.class}, Void.TYPE);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && (baseResp instanceof SendAuth.Resp)) {
            // Subscribes before starting authorizeCallBack, so each refresh result is routed to
            // onAccountRefresh through handleAccountRefresh.
            register(AlertManager.instance().onAccountRefresh().subscribe(this::handleAccountRefresh));
            WeixinAuthHelper.authorizeCallBack(authAction, (SendAuth.Resp) baseResp, this.authListener);
            finish();
        }
    }

    public void onAccountRefresh(boolean result, int code) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(result ? (byte) 1 : 0), Integer.valueOf(code)}, this, changeQuickRedirect, false, 14509, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(result ? (byte) 1 : 0), Integer.valueOf(code)}, this, changeQuickRedirect, false, 14509, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (!result && isActive()) {
            UIUtils2.displayToastWithIcon(this, R.drawable.s8, code);
        }
    }

    public static void authError(String platform, String errorDesc, int errorCode) {
        if (PatchProxy.isSupport(new Object[]{platform, errorDesc, Integer.valueOf(errorCode)}, null, changeQuickRedirect, true, 14506, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform, errorDesc, Integer.valueOf(errorCode)}, null, changeQuickRedirect, true, 14506, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // JSONObject.put can throw JSONException; such failures are ignored, so the rate is still
        // reported with whatever fields were added.
        JSONObject json = new JSONObject();
        try {
            json.put("platform", platform);
            json.put("errorDesc", errorDesc);
            json.put("errorCode", errorCode);
        } catch (Exception e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_third_platform_login_error_rate", 1, json);
    }
}
