/*
 * ButterKnife binder for SetAboutBlock. The constructor finds the label and the clickable row in
 * the inflated view, stores the label into the block, and attaches a debounced listener that calls
 * onClickDesc. unbind undoes all of this and may run only once.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SetAboutBlock_ViewBinding<T extends SetAboutBlock> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public SetAboutBlock_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
    // The click target is kept in a field so that unbind can detach its listener later.
    clickView = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10305, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10305, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickDesc();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end of unbind, so a second call fails
    // here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
