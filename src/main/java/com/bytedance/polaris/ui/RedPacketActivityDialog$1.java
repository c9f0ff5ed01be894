package com.bytedance.polaris.ui;

import android.view.View;

import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacketPopUpInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Close-button handler bound to the popUpInfo in effect when the listener was set.
 */
public class RedPacketActivityDialog$1 implements View.OnClickListener {
  final RedPacketActivityDialog this$0;

  RedPacketActivityDialog$1(RedPacketActivityDialog dialog, RedPacketPopUpInfo info) {
    this.this$0 = dialog;
    this.val$popUpInfo = info;
  }

  final RedPacketPopUpInfo val$popUpInfo;

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 714, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 714, new Class[]{View.class}, Void.TYPE);
    } else {
      RedPacketActivityDialog$1$_lancet.trackClick(this, view);
    }
  }

  final void handleClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 715, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 715, new Class[]{View.class}, Void.TYPE);
    } else {
      if (this.val$popUpInfo.isInviteFriend()) {
        // invite-friend popups get no extra handling here
      }
      // Dismisses and reports the close only when the dialog still has a window; otherwise the
      // click does nothing.
      if (this.this$0.getWindow() == null) {
      } else {
        this.this$0.dismiss();
        // Tells the manager the popup closed so the next queued dialog can go ahead.
        PolarisDialogManager.inst().onDialogClose(true, true);
      }
    }
  }
}
