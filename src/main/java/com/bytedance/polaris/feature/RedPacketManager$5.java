package com.bytedance.polaris.feature;

import android.view.View;

import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Negative button of the logged-in dialog. Unlike the new-user dialog, it writes no dismissal
 * setting and notifies no login callback.
 */
public class RedPacketManager$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final IPolarisFoundationDepend val$depend;
    final RedPacketLoggedIn val$redPacketLoggedIn;
    final RedPacketManager this$0;

    RedPacketManager$5(RedPacketManager this$0, IPolarisFoundationDepend depend, RedPacketLoggedIn redPacketLoggedIn) {
        this.this$0 = this$0;
        this.val$depend = depend;
        this.val$redPacketLoggedIn = redPacketLoggedIn;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 578, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 578, new Class[]{View.class}, Void.TYPE);
        } else {
            RedPacketManager$5$_lancet.dispatchViewClick(this, v);
        }
    }

    final void onNegativeClick$___twin___(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 579, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 579, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.this$0.mRedPacketLoggedInGuideDialog.dismiss();
        RedPacketManager.inst().setIsShowingRedPacketDialog(false);
        // The dialog is reported as closed before the event is built, so an exception there, such
        // as a null amountType, only loses the event.
        PolarisDialogManager.inst().onDialogClose(true, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_logged_in", this.val$depend.isLogin() ? 1 : 0);
            jsonObject.put("is_k_plan", 1);
            jsonObject.put("is_money", this.val$redPacketLoggedIn.amountType.equals("rmb") ? 1 : 0);
            this.val$depend.onEventV3("close_gold_coin_packet", jsonObject);
        } catch (Throwable th) {
            Logger.d(th);
        }
    }
}
