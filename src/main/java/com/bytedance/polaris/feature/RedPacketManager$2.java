package com.bytedance.polaris.feature;

import android.app.Activity;
import android.view.View;

import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Positive button of the new-user guide dialog. It is reached through the logging wrapper and
 * starts the login flow.
 */
public class RedPacketManager$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity val$activity;
    final IPolarisFoundationDepend val$depend;
    final RedPacket val$packet;
    final RedPacketManager this$0;

    RedPacketManager$2(RedPacketManager this$0, RedPacket redPacket, IPolarisFoundationDepend depend, Activity activity) {
        this.this$0 = this$0;
        this.val$packet = redPacket;
        this.val$depend = depend;
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 568, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 568, new Class[]{View.class}, Void.TYPE);
        } else {
            RedPacketManager$2$_lancet.dispatchViewClick(this, v);
        }
    }

    /**
     * Dismisses the dialog and closes it with the dialog manager before login, leaving the showing
     * flag set. Upload is disabled here and turned back on by the refresh callback only if login
     * fails for request 10001.
     */
    final void onPositiveClick$___twin___(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 569, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 569, new Class[]{View.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("red_packet_position", "feed");
            jsonObject.put("is_k_plan", this.val$packet.skinType);
            this.val$depend.onEventV3("big_red_packet_click", jsonObject);
        } catch (Throwable th) {
        }
        this.this$0.mRedPacketGuideDialog.dismiss();
        Polaris.getFoundationDepend().onEventV3("rd_click_redpacket_login", null);
        PolarisDialogManager.inst().onDialogClose(false, false);
        InvitationCodeManager.inst().setEnableUploadInvitationCodeOnLogin(false);
        this.val$depend.openLogin(this.val$activity, null, null, "big_red_packet", null, new RedPacketManager$2$1(this));
    }
}
