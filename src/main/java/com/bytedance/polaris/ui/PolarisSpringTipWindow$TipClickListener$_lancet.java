/*
 * Click handling for the spring tip window passes through trackClick. TipClickListener.onClick
 * calls it, it runs the listener's handleClick, and then it reports the click to
 * OperationContextLogger with false. A patch registered through PatchProxy for this method takes
 * the place of the whole body.
 */
package com.bytedance.polaris.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class PolarisSpringTipWindow$TipClickListener$_lancet {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PolarisSpringTipWindow$TipClickListener$_lancet() {
  }

  static void trackClick(PolarisSpringTipWindow.TipClickListener listener, View view) {
    if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 707, new Class[]{PolarisSpringTipWindow.TipClickListener.class, View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 707, new Class[]{PolarisSpringTipWindow.TipClickListener.class, View.class}, Void.TYPE);
    } else {
      listener.handleClick(view);
      OperationContextLogger.onViewClick(view, false);
    }
  }
}
