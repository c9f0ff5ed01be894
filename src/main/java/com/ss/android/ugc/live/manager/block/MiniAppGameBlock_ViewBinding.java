/*
 * Binds the views of a MiniAppGameBlock. The constructor fills inputAppId and clearAppId from the
 * layout and sends clicks on the clear and open views to clearInputText and open. Each click first
 * asks PatchProxy whether to dispatch it elsewhere. unbind may run only once; it detaches both
 * listeners and drops every reference.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class MiniAppGameBlock_ViewBinding<T extends MiniAppGameBlock> implements Unbinder {
  /**
   * Not null until unbind, which uses null here to reject a repeat call.
   */
  protected T target;

  private View view2131493635;

  /**
   * The open view has no field in the block, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View view2131493638;

  @UiThread
  public MiniAppGameBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inputAppId = Utils.findRequiredViewAsType(source, R.id.a8v, "field 'inputAppId'", EditText.class);
    // One lookup serves both the field and the click handler, and the error message names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.a8w, "field 'clearAppId' and method 'clearInputText'");
    target.clearAppId = Utils.castView(view, R.id.a8w, "field 'clearAppId'", ImageView.class);
    view2131493635 = view;
    // A debounced listener, so a rapid second tap is dropped while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10285, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10285, new Class[]{View.class}, void.class);
        } else {
          target.clearInputText();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.a8x, "method 'open'");
    view2131493638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // If PatchProxy reports a patch, the click goes through accessDispatch and open is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10286, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10286, new Class[]{View.class}, void.class);
        } else {
          target.open();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputAppId = null;
    target.clearAppId = null;

    // Removing the listeners stops the views from keeping the block alive through these handlers.
    view2131493635.setOnClickListener(null);
    view2131493635 = null;
    view2131493638.setOnClickListener(null);
    view2131493638 = null;

    this.target = null;
  }

  private static ChangeQuickRedirect changeQuickRedirect;

}
