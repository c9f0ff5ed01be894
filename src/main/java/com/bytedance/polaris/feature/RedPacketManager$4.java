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
 * Positive button of the logged-in dialog. It closes the dialog and switches to the task tab
 * without any login step.
 */
public class RedPacketManager$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final IPolarisFoundationDepend val$depend;
    final RedPacketLoggedIn val$redPacketLoggedIn;
    final RedPacketManager this$0;

    RedPacketManager$4(RedPacketManager this$0, IPolarisFoundationDepend depend, RedPacketLoggedIn redPacketLoggedIn) {
        this.this$0 = this$0;
        this.val$depend = depend;
        this.val$redPacketLoggedIn = redPacketLoggedIn;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 575, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 575, new Class[]{View.class}, Void.TYPE);
        } else {
            RedPacketManager$4$_lancet.dispatchViewClick(this, v);
        }
    }

    final void onPositiveClick$___twin___(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 576, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 576, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Closing happens before the event, so a failure building the event, such as a null
        // amountType, cannot leave the dialog open.
        this.this$0.mRedPacketLoggedInGuideDialog.dismiss();
        RedPacketManager.inst().setIsShowingRedPacketDialog(false);
        PolarisDialogManager.inst().onDialogClose(false, false);
        this.val$depend.changeToTaskTab();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_logged_in", this.val$depend.isLogin() ? 1 : 0);
            jsonObject.put("is_k_plan", 1);
            jsonObject.put("is_money", this.val$redPacketLoggedIn.amountType.equals("rmb") ? 1 : 0);
            this.val$depend.onEventV3("gold_coin_packet_click", jsonObject);
        } catch (Throwable th) {
            Logger.d(th);
        }
    }
}
