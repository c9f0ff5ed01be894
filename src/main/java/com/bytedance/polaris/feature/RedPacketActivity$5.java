package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketActivity$5 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RedPacketActivity activity;

  RedPacketActivity$5(RedPacketActivity activity) {
    this.activity = activity;
  }

  /**
   * Finishes directly, bypassing the activity's back handling.
   */
  final void closeActivity(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 542, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 542, new Class[] { View.class }, Void.TYPE); return;
    }
    this.activity.finish();
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 541, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 541, new Class[] { View.class }, Void.TYPE); return;
    }
    RedPacketActivity$5$_lancet.dispatchClick(this, view);
  }
}
