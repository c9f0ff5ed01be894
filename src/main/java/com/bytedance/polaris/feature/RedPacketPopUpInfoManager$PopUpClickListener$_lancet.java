/*
 * Runs a popup dialog listener's click handler and then reports the same click to
 * OperationContextLogger, as one static step that PopUpClickListener.onClick calls into. The
 * private constructor keeps it a static-only holder.
 */
package com.bytedance.polaris.feature;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketPopUpInfoManager$PopUpClickListener$_lancet {
  public static ChangeQuickRedirect changeQuickRedirect;

  private RedPacketPopUpInfoManager$PopUpClickListener$_lancet () {
    // prevent instantiation
  }

  /**
   * The handler runs first, so the click is logged only after navigation, login and dismissal have
   * started. When PatchProxy reports support, both steps are replaced by its dispatch.
   */
  static void dispatchDialogClick(RedPacketPopUpInfoManager.PopUpClickListener listener, View view) {
    if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 588, new Class[]{RedPacketPopUpInfoManager.PopUpClickListener.class, View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 588, new Class[]{RedPacketPopUpInfoManager.PopUpClickListener.class, View.class}, Void.TYPE);
    } else {
      listener.handleDialogClick(view);
      OperationContextLogger.onViewClick(view, false);
    }
  }
}
