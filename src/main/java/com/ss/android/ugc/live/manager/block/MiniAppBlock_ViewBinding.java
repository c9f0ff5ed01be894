/*
 * Connects a MiniAppBlock to its inflated layout. The constructor looks up the input and clear
 * views, stores them in the block's fields and sends clicks to clearInputText and open. unbind
 * reverses this once by detaching the listeners and dropping every reference.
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

public class MiniAppBlock_ViewBinding<T extends MiniAppBlock> implements Unbinder {
  /**
   * Set from construction until unbind; unbind reads null here as a sign of a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the clear button's listener.
   */
  private View view2131493639;

  private View view2131493642;

  @UiThread
  public MiniAppBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not an EditText, so a field is never left null.
    target.inputAppId = Utils.findRequiredViewAsType(source, R.id.a8z, "field 'inputAppId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a90, "field 'clearAppId' and method 'clearInputText'");
    target.clearAppId = Utils.castView(view, R.id.a90, "field 'clearAppId'", ImageView.class);
    view2131493639 = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When PatchProxy reports a patch for this click, the click is dispatched through it and
        // clearInputText is not called.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10277, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10277, new Class[]{View.class}, void.class);
        } else {
          target.clearInputText();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.a91, "method 'open'");
    view2131493642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10278, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10278, new Class[]{View.class}, void.class);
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
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputAppId = null;
    target.clearAppId = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // block through these handlers.
    view2131493639.setOnClickListener(null);
    view2131493639 = null;
    view2131493642.setOnClickListener(null);
    view2131493642 = null;

    this.target = null;
  }

  private static ChangeQuickRedirect changeQuickRedirect;

}
