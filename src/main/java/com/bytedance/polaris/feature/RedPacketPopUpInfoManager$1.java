package com.bytedance.polaris.feature;

import android.app.Activity;
import android.view.View;

import com.bytedance.polaris.depend.IPolarisBusinessDepend;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacketPopUpInfo;
import com.bytedance.polaris.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Click listener for the pop-up dialog button; it keeps the manager, the info, and the depend
 * passed in when the dialog was built.
 */
public class RedPacketPopUpInfoManager$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RedPacketPopUpInfoManager manager;
    final RedPacketPopUpInfo info;
    final IPolarisFoundationDepend depend;

    RedPacketPopUpInfoManager$1(RedPacketPopUpInfoManager manager, RedPacketPopUpInfo info, IPolarisFoundationDepend depend) {
        this.manager = manager;
        this.info = info;
        this.depend = depend;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 586, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 586, new Class[]{View.class}, Void.TYPE);
        } else {
            RedPacketPopUpInfoManager$1$_lancet.dispatchDialogClick(RedPacketPopUpInfoManager$1.this, view);
        }
    }

    /**
     * Does nothing when there is no current activity, and in that case the dialog is also left
     * open.
     */
    final void handleDialogClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 587, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 587, new Class[]{View.class}, Void.TYPE);
        } else {
            Activity activity = Polaris.getCurActivity();
            if (activity != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("enter_from", "mine_pop");
                    // Stage activities are reported as "stage" instead of their destination.
                    params.put("activity_name", info.isStage() ? "stage" : info.destination);
                    depend.onEventV3("click_invite_friend", params);
                } catch (Throwable t) {
                    Logger.d(t);
                }

                String redirectUrl = info.redirectUrl;
                // Logged-in users go straight to redirectUrl. Polaris URLs open in Polaris, and
                // other URLs go to the host, which is skipped when businessDepend is null.
                if (depend.isLogin()) {
                    if (Polaris.isPolarisUrl(redirectUrl)) {
                        Polaris.startPolaris(activity, redirectUrl, true);
                    } else {
                        IPolarisBusinessDepend businessDepend = Polaris.getBusinessDepend();
                        if (businessDepend != null) {
                            businessDepend.startHost(Polaris.getCurActivity(), redirectUrl);
                        }
                    }
                } else {
                    try {
                        // Saved before openLogin so that mAccountRefreshCallback can open it once
                        // login refreshes the account.
                        manager.mPendingOpenUrl = redirectUrl;
                        depend.openLogin(Polaris.getCurActivity(), "all", (String) null, (String) null, (String) null, manager.mAccountRefreshCallback);
                    } catch (Throwable t) {
                        Logger.d(t);
                    }
                }

                // The dialog is dismissed on both paths, including while login is still pending.
                if (manager.mRedPacketActivityDialog != null) {
                    manager.mRedPacketActivityDialog.dismiss();
                    PolarisDialogManager.inst().onDialogClose(false, false);
                }
            }

        }
    }

}
