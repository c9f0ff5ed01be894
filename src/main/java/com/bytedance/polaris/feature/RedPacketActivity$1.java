package com.bytedance.polaris.feature;

import android.view.View;

import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketActivity$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RedPacketActivity activity;

  RedPacketActivity$1(RedPacketActivity activity) {
    this.activity = activity;
  }

  /**
   * Skips the request once the activity is finishing or destroyed, so no dialog is shown on a dead
   * window.
   */
  final void requestRedPacket(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 530, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 530, new Class[] { View.class }, Void.TYPE); return;
    }
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      Polaris.tryGetRedPacket(101, 10001, this.activity.mIsUploadInvitationCodeSucceed);
      // The progress dialog is shown right after the request is sent.
      this.activity.mProgressDialog.show();
    }
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 529, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 529, new Class[] { View.class }, Void.TYPE); return;
    }
    RedPacketActivity$1$_lancet.dispatchClick(this, view);
  }
}
