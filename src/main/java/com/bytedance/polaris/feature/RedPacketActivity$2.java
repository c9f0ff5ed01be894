package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketActivity$2 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RedPacketActivity activity;

  RedPacketActivity$2(RedPacketActivity activity) {
    this.activity = activity;
  }

  /**
   * Routes the tap through the activity's normal back handling rather than closing it directly.
   */
  final void goBack(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 533, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 533, new Class[] { View.class }, Void.TYPE); return;
    }
    this.activity.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 532, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 532, new Class[] { View.class }, Void.TYPE); return;
    }
    RedPacketActivity$2$_lancet.dispatchClick(this, view);
  }
}
