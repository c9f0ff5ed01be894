package com.bytedance.polaris.ui;

import android.view.View;

import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tap on the tip: switches to the task tab when a foundation dependency is set, then dismisses.
 */
public class PolarisSpringTipWindow$1 implements View.OnClickListener {
  final PolarisSpringTipWindow this$0;

  PolarisSpringTipWindow$1(PolarisSpringTipWindow window) {
    this.this$0 = window;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 705, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 705, new Class[]{View.class}, Void.TYPE);
    } else {
      PolarisSpringTipWindow$1$_lancet.trackClick(this, view);
    }
  }

  final void handleClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 706, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 706, new Class[]{View.class}, Void.TYPE);
    } else {
      IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
      if (foundationDepend != null) {
        foundationDepend.changeToTaskTab();
      }
      // Dismiss runs even with no dependency, so a tap always closes the tip.
      this.this$0.dismiss();
    }
  }
}
