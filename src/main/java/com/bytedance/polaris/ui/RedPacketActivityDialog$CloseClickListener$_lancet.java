/*
 * Click handling for the red packet dialog's close view runs through trackClick.
 * CloseClickListener.onClick calls it, it runs handleClick to close the dialog, and then it
 * reports the click to OperationContextLogger with false. A patch registered through PatchProxy
 * for this method takes the place of the whole body.
 */
package com.bytedance.polaris.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class RedPacketActivityDialog$CloseClickListener$_lancet {
  public static ChangeQuickRedirect changeQuickRedirect;

  private RedPacketActivityDialog$CloseClickListener$_lancet() {
  }

  static void trackClick(RedPacketActivityDialog.CloseClickListener listener, View view) {
    if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, 716, new Class[]{RedPacketActivityDialog.CloseClickListener.class, View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, 716, new Class[]{RedPacketActivityDialog.CloseClickListener.class, View.class}, Void.TYPE);
    } else {
      listener.handleClick(view);
      OperationContextLogger.onViewClick(view, false);
    }
  }
}
