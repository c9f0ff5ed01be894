package com.bytedance.polaris.feature;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketActivity$3 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RedPacketActivity activity;

  RedPacketActivity$3(RedPacketActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the rules page only when task rules are loaded and hold a non-empty "rule_url";
   * otherwise the tap does nothing.
   */
  final void openTaskRules(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 536, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 536, new Class[] { View.class }, Void.TYPE); return;
    }
    if (this.activity.mTaskRules == null) {
      return;
    }
    // A missing key yields the empty default, which the next check turns into a silent return.
    String str = this.activity.mTaskRules.optString("rule_url", "");
    if (TextUtils.isEmpty(str)) {
      return;
    }
    Polaris.startPolaris(this.activity, str, true);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 535, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 535, new Class[] { View.class }, Void.TYPE); return;
    }
    RedPacketActivity$3$_lancet.dispatchClick(this, view);
  }
}
