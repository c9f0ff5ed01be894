/*
 * Binds a TitlebarBlock's back and title text views from a root view, and sends debounced clicks
 * on the back view to finishActivity. unbind undoes this: it nulls both fields, removes the click
 * listener and clears the target, and it may be called only once.
 */
package com.ss.android.ugc.live.manager.privacy.block;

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

public class TitlebarBlock_ViewBinding<T extends TitlebarBlock> implements Unbinder {
  protected T target;
  /**
   * Kept apart from target.back so unbind can still remove the click listener after the field has
   * been nulled.
   */
  private View boundBackView;

  @UiThread
  public TitlebarBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hx, "field 'back' and method 'finishActivity'");
    target.back = Utils.castView(view, R.id.hx, "field 'back'", TextView.class);
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // When a PatchProxy redirect supports this method, the click is handed to accessDispatch
        // and finishActivity is not called.
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 10528, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 10528, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.finishActivity();
      }

      public static ChangeQuickRedirect changeQuickRedirect;
    });
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;

    boundBackView.setOnClickListener(null);
    boundBackView = null;

    this.target = null;
  }
}
