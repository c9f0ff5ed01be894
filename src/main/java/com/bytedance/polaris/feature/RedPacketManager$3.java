package com.bytedance.polaris.feature;

import android.view.View;

import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Negative button of the new-user guide dialog: it closes the dialog and records that the user
 * dismissed it.
 */
public class RedPacketManager$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final IPolarisFoundationDepend val$depend;
    final RedPacket val$packet;
    final RedPacketManager this$0;

    RedPacketManager$3(RedPacketManager this$0, IPolarisFoundationDepend depend, RedPacket redPacket) {
        this.this$0 = this$0;
        this.val$depend = depend;
        this.val$packet = redPacket;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE);
        } else {
            RedPacketManager$3$_lancet.dispatchViewClick(this, v);
        }
    }

    final void onNegativeClick$___twin___(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 573, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 573, new Class[]{View.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("red_packet_position", "feed");
            jsonObject.put("is_logged_in", this.val$depend.isLogin() ? 1 : 0);
            jsonObject.put("is_k_plan", this.val$packet.skinType);
            this.val$depend.onEventV3("close_big_packet", jsonObject);
        } catch (Throwable th) {
        }
        this.this$0.mRedPacketGuideDialog.dismiss();
        RedPacketManager.inst().setIsShowingRedPacketDialog(false);
        // The close arguments differ from the positive path (true, true versus false, false) to
        // tell the dialog manager this was a user dismissal.
        PolarisDialogManager.inst().onDialogClose(true, true);
        PolarisSettings.inst().putVal("key_redpacket_guide_dismiss_by_user", true);
        // Only request 10002 carries a requester waiting on the outcome, and closing the dialog is
        // reported to it as error 10003, the same code as a failed login.
        if (this.val$packet.getReqId() != 10002 || this.val$packet.getPolarisLoginCallback() == null) {
            return;
        }
        this.val$packet.getPolarisLoginCallback().onFailed(10003, null);
    }
}
